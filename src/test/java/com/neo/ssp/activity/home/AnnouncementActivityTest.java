/*
 * Opens the notice list against the buyer's server data. It checks that loading the list records
 * the newest notice's id in PrefStore 0, and that tapping a row opens that notice's details.
 */
package com.neo.ssp.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.neo.ssp.activity.BuyerTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.ui.util.PrefStore;
import testsupport.TestServer;

@RunWith(RobolectricTestRunner.class)
public class AnnouncementActivityTest {

    @Test
    public void noticesAreReadAndTheNewestIsRemembered() throws Exception {
        BuyerTestSupport.start();
        AnnouncementActivity activity = Robolectric.buildActivity(AnnouncementActivity.class).setup().get();
        // The list is complete only once all three server notices have arrived.
        TestServer.waitFor(() -> activity.items.size() == 3);
        assertTrue(BuyerTestSupport.shows(activity, "平台服务协议更新"));
        // The home screen's dot compares the newest notice with this.
        assertEquals("1", PrefStore.getInstance(0).get("notice", ""));

        // Position 2 is the third of the three notices; its intent is handed straight to the
        // details activity, whose title and body must match that notice.
        activity.recyclerView.getLayoutManager().findViewByPosition(2).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        AnnouncementDetailsActivity details = Robolectric.buildActivity(AnnouncementDetailsActivity.class, intent).setup().get();
        assertEquals("五一假期客服安排", details.tvTitle.getText().toString());
        assertEquals("假期期间客服在线时间为 9:00-18:00。", details.tvContent.getText().toString());
    }
}
