package com.neo.ssp.activity.plan;

import static com.neo.ssp.activity.BuyerTestSupport.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.neo.ssp.R;
import com.neo.ssp.activity.BuyerTestSupport;
import com.neo.ssp.activity.PayOrderActivity;
import com.neo.ssp.activity.login.LoginActivity;
import com.neo.ssp.mvp.model.PlanBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.StubServer;
import testsupport.TestServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class PlanDetailsActivityTest {

    public static PlanDetailsActivity open(StubServer server, String planId) {
        // The list screens hand the plan over as they got it from programme/list.
        PlanBean plan = JSON.parseObject(server.find("plans", "id", planId).toString(), PlanBean.class);
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), PlanDetailsActivity.class);
        intent.putExtra("data", plan);
        PlanDetailsActivity activity = Robolectric.buildActivity(PlanDetailsActivity.class, intent).setup().get();
        TestServer.waitFor(() -> activity.providers.size() > 0);
        return activity;
    }

    @Test
    public void showsThePlanAndOrdersFromTheChosenProviderOnceLoggedIn() throws Exception {
        StubServer server = BuyerTestSupport.start();
        PlanDetailsActivity activity = open(server, "1");

        assertEquals("¥8000.00", activity.priceView.getText().toString());
        assertEquals("30个工作日", activity.dayView.getText().toString());
        assertEquals(View.VISIBLE, activity.payStepLayout.getVisibility());
        assertEquals("1/1", activity.tvBanner.getText().toString());
        // Both providers of the plan; the first is chosen, a tap chooses the other.
        assertEquals(2, activity.providers.size());
        assertTrue(activity.providers.get(0).isChoose());
        TestServer.idle(100);
        View second = activity.recyclerView.getLayoutManager().findViewByPosition(2);
        assertTrue(BuyerTestSupport.shows(activity, "云帆企业咨询有限公司"));
        second.performClick();
        assertFalse(activity.providers.get(0).isChoose());
        assertTrue(activity.providers.get(1).isChoose());

        // Ordering asks for a login first.
        activity.findViewById(R.id.tv_btn).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        logIn(server, BuyerTestSupport.BUYER_ID);
        TestServer.idle(10);
        activity.findViewById(R.id.tv_btn).performClick();
        next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayOrderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("serviceId"));
        assertEquals("云帆企业咨询有限公司", next.getStringExtra("serviceName"));
        assertEquals(0, next.getIntExtra("payType", -1));
    }
}
