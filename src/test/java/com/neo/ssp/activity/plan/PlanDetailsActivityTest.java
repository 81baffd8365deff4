/*
 * Robolectric tests that drive PlanDetailsActivity against a stub server on a tall 360dp-by-1400dp
 * screen. open builds the plan from the server's "plans" row, hands it over as the "data" extra,
 * and waits until the provider list has loaded. Each test then checks the activity's fields and
 * the intents it starts. The tests cover choosing a provider and the login gate before ordering,
 * the two-step first-run guide stored under "plan_curtain", and banner video playback through the
 * cache proxy. guide and clickInGuide find the guide fragment by Curtain's tag and step through it
 * by its action button.
 */
package com.neo.ssp.activity.plan;

import static com.neo.ssp.activity.BuyerTestSupport.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.neo.ssp.R;
import com.neo.ssp.activity.BuyerTestSupport;
import com.neo.ssp.activity.PayOrderActivity;
import com.neo.ssp.activity.login.LoginActivity;
import com.neo.ssp.mvp.model.PlanBean;

import com.qw.curtain.lib.Curtain;
import com.qw.curtain.lib.GuideDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import app.ui.util.PrefStore;
import app.ui.util.ToastUtils;

import stubserver.StubServer;
import testsupport.TestServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class PlanDetailsActivityTest {

    /**
     * Parses the server row's JSON into a PlanBean, so the screen gets the same object the list
     * screens pass. It returns only once providers is non-empty.
     */
    public static PlanDetailsActivity open(StubServer server, String planId) {
        // The list screens hand the plan over as they got it from programme/list.
        PlanBean plan = JSON.parseObject(server.find("plans", "id", planId).toString(), PlanBean.class);
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), PlanDetailsActivity.class);
        intent.putExtra("data", plan);
        PlanDetailsActivity activity = Robolectric.buildActivity(PlanDetailsActivity.class, intent).setup().get();
        // Providers load asynchronously from the stub server. Returning before they arrive would
        // make every provider assertion race the request.
        TestServer.waitFor(() -> activity.providers.size() > 0);
        return activity;
    }

    @Test
    public void showsThePlanAndOrdersFromTheChosenProviderOnceLoggedIn() throws Exception {
        StubServer server = BuyerTestSupport.start();
        PlanDetailsActivity activity = open(server, "1");

        // Seeded plan "1" has no video, so the banner counter reads 1/1. Adding a video in the
        // third test adds a page and the counter becomes 1/2.
        assertEquals("¥8000.00", activity.priceView.getText().toString());
        assertEquals("30个工作日", activity.dayView.getText().toString());
        assertEquals(View.VISIBLE, activity.payStepLayout.getVisibility());
        assertEquals("1/1", activity.tvBanner.getText().toString());
        // Both providers of the plan; the first is chosen, a tap chooses the other.
        assertEquals(2, activity.providers.size());
        assertTrue(activity.providers.get(0).isChoose());
        // Idling lets the list lay out its rows, so that findViewByPosition can return a view.
        TestServer.idle(100);
        // Adapter position 2 holds the second provider, which is providers.get(1): rows come
        // before the providers in the list.
        View second = activity.recyclerView.getLayoutManager().findViewByPosition(2);
        assertTrue(BuyerTestSupport.shows(activity, "远航企业咨询有限公司"));
        second.performClick();
        assertFalse(activity.providers.get(0).isChoose());
        assertTrue(activity.providers.get(1).isChoose());

        // Ordering asks for a login first.
        activity.findViewById(R.id.tv_btn).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        logIn(server, BuyerTestSupport.BUYER_ID);
        // A short idle lets the activity notice the saved session before the second tap.
        TestServer.idle(10);
        activity.findViewById(R.id.tv_btn).performClick();
        next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayOrderActivity.class.getName(), next.getComponent().getClassName());
        // The extras follow the chosen provider: serviceId "2" and its name come from the second
        // provider picked above, not the first.
        assertEquals("2", next.getStringExtra("serviceId"));
        assertEquals("远航企业咨询有限公司", next.getStringExtra("serviceName"));
        assertEquals(0, next.getIntExtra("payType", -1));
    }

    @Test
    public void theFirstRunGuideShowsTwoStepsOnceOnly() throws Exception {
        StubServer server = BuyerTestSupport.start();
        PlanDetailsActivity activity = open(server, "1");
        TestServer.idle(10);
        // The first guide step's button reads 下一步. The 600 ms idle below waits for the second step
        // to appear before its 我知道了 button is checked.
        clickInGuide(activity, "下一步");
        TestServer.idle(600);
        clickInGuide(activity, "我知道了");
        // The default of true means an unset key counts as "show the guide". Finishing the guide
        // stores false, so a second open of the same plan finds no guide fragment.
        assertFalse((Boolean) PrefStore.getInstance(0).get("plan_curtain", true));
        assertNull(guide(open(server, "1")));
    }

    @Test
    public void theBannerVideoPlaysThroughTheVideoCache() throws Exception {
        StubServer server = BuyerTestSupport.start();
        // Turning the guide off first means no guide fragment is shown during this test.
        PrefStore.getInstance(0).put("plan_curtain", false);
        // The bytes are stored under the server's objects so that the video URL given to the plan
        // resolves.
        server.objects.put("seed/plan1.mp4", new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        server.find("plans", "id", "1").addProperty("video", server.url() + "seed/plan1.mp4");
        PlanDetailsActivity activity = open(server, "1");
        assertEquals("1/2", activity.tvBanner.getText().toString());
        TestServer.idle(100);
        View page = activity.convenientBanner.recyclerView.getChildAt(0);
        assertEquals(View.VISIBLE, page.findViewById(R.id.iv_play).getVisibility());
        page.findViewById(R.id.iv_banner).performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(server.url() + "seed/plan1.mp4", play.getStringExtra("videoPath"));

        // Every media source reports a 5000 ms duration and no preparation delay, so the shadow
        // player can reach the playing state.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5000, 0));
        PlayVideoActivity video = Robolectric.buildActivity(PlayVideoActivity.class, play).setup().get();
        // PlayVideoActivity is built from the intent the banner tap started, so it receives the
        // same videoPath.
        TestServer.waitFor(() -> video.player.isPlaying());
        // The player is given the cache's local address of the video.
        java.lang.reflect.Field url = xyz.doikki.videoplayer.player.BaseVideoView.class.getDeclaredField("mUrl");
        url.setAccessible(true);
        assertEquals(ToastUtils.proxy.port, Uri.parse((String) url.get(video.player)).getPort());
        // The back button must finish the player screen.
        video.findViewById(R.id.layout_back).performClick();
        assertTrue(video.isFinishing());
    }

    /**
     * Returns null when no guide is showing, which the first-run test relies on after the guide
     * has been dismissed once.
     */
    public static GuideDialogFragment guide(PlanDetailsActivity activity) {
        return (GuideDialogFragment) activity.getSupportFragmentManager().findFragmentByTag(Curtain.TAG);
    }

    /**
     * The label is checked before the tap, so a step shown out of order fails the test. The idle
     * after the tap lets the guide move to its next state.
     */
    public static void clickInGuide(PlanDetailsActivity activity, String label) {
        TextView action = (TextView) guide(activity).findViewByIdInTopView(R.id.action);
        assertEquals(label, action.getText().toString());
        action.performClick();
        TestServer.idle(10);
    }
}
