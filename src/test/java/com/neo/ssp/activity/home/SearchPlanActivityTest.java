/*
 * Exercises plan search against the buyer data: category buttons toggle a filter, a type tab
 * narrows the list, a keyword narrows it further within the tab, and a row opens
 * PlanDetailsActivity with its plan. A second test makes the plan list route fail and checks that
 * the screen still drops its loading dialog.
 */
package com.neo.ssp.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.neo.ssp.R;
import com.neo.ssp.activity.BuyerTestSupport;
import com.neo.ssp.activity.plan.PlanDetailsActivity;
import com.neo.ssp.mvp.model.PlanBean;
import com.neo.ssp.network.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.StubServer;
import testsupport.TestServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class SearchPlanActivityTest {

    @Test
    public void plansAreSearchedByCategoryTypeAndKeyword() throws Exception {
        BuyerTestSupport.start();
        SearchPlanActivity activity = Robolectric.buildActivity(SearchPlanActivity.class).setup().get();
        TestServer.waitFor(() -> activity.radioGroup.getChildCount() == 3 && activity.plans.size() == 5);
        assertTrue(BuyerTestSupport.shows(activity, "财税服务"));

        // A category; tapped again it is let go.
        activity.radioGroup.getChildAt(1).performClick();
        TestServer.waitFor(() -> activity.plans.size() == 1);
        assertTrue(BuyerTestSupport.shows(activity, "代理记账（年度）"));
        // Clicking the selected category again clears it, bringing back all five plans.
        activity.radioGroup.getChildAt(1).performClick();
        TestServer.waitFor(() -> activity.plans.size() == 5);

        // A type tab, then a keyword within it.
        TestServer.idle(10);
        activity.findViewById(R.id.layout_plan_1).performClick();
        TestServer.waitFor(() -> activity.plans.size() == 2);
        assertTrue(activity.layoutPlan1.isSelected());
        activity.etSearch.setText("开发");
        TestServer.idle(10);
        activity.findViewById(R.id.tv_search).performClick();
        // The keyword applies within the selected tab: of the tab's two plans, one matches.
        TestServer.waitFor(() -> activity.plans.size() == 1);
        assertEquals("小程序开发", activity.plans.get(0).getTitle());

        // A plan opens its details.
        activity.recyclerView.getLayoutManager().findViewByPosition(1).performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlanDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("2", ((PlanBean) details.getSerializableExtra("data")).getId());
    }

    @Test
    public void theLoadingGoesWhenTheFirstPlansFailToLoad() throws Exception {
        StubServer server = BuyerTestSupport.start();
        server.routes.put(Constants.getInstance().programmeListUrl, request -> {
            // Every plan list request fails with code 1, so the first page never arrives.
            throw new StubServer.Failure(1, "服务繁忙");
        });
        SearchPlanActivity activity = Robolectric.buildActivity(SearchPlanActivity.class).setup().get();
        // The categories still load, and the list is marked as having no more, before the dialog
        // is checked.
        TestServer.waitFor(() -> activity.radioGroup.getChildCount() == 3 && activity.recyclerView.isNoMore);
        assertFalse(activity.loadingDialog.isShowing());
    }
}
