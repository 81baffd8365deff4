/*
 * Robolectric tests of the payment screen. Each test starts a server with the buyer, logs in,
 * opens PayOrderActivity for plan 2 of service 3 through open, and presses the pay button. PayTask
 * and WXAPIFactory are given their next answer beforehand. The outcome is read from the toast, the
 * last row of the orders table and the screen started next. The tips preference decides whether a
 * dialog comes before paying, so tests that skip it store tips as false before opening the screen.
 */
package com.neo.ssp.activity;

import static com.neo.ssp.activity.BuyerTestSupport.BUYER_ID;
import static com.neo.ssp.activity.BuyerTestSupport.logIn;
import static com.neo.ssp.activity.BuyerTestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.neo.ssp.R;
import com.neo.ssp.activity.home.MyOrderActivity;
import com.neo.ssp.activity.home.ServiceOrderActivity;
import com.neo.ssp.activity.my.OrderDetailsActivity;
import com.neo.ssp.activity.plan.BuyPlanOkActivity;
import com.neo.ssp.mvp.model.PlanBean;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.ui.util.PrefStore;
import stubserver.StubServer;
import testsupport.TestServer;

@RunWith(RobolectricTestRunner.class)
public class PayOrderActivityTest {

    /** The pay screen as plan details opens it for plan 2 from service 3 (provider 1). */
    public static PayOrderActivity open(StubServer server) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayOrderActivity.class);
        // The plan row is parsed with fastjson into PlanBean and passed under "data", together
        // with the extras the plan details screen passes.
        intent.putExtra("data", JSON.parseObject(server.find("plans", "id", "2").toString(), PlanBean.class));
        intent.putExtra("payType", 0);
        intent.putExtra("serviceId", "3");
        intent.putExtra("serviceName", "星河科技有限公司");
        return Robolectric.buildActivity(PayOrderActivity.class, intent).setup().get();
    }

    public static JsonObject lastOrder(StubServer server) {
        // The most recently added order row, which is the one the last press of the pay button
        // created.
        return server.table("orders").get(server.table("orders").size() - 1).getAsJsonObject();
    }

    @Test
    public void anUnpaidAnswerSaysSoAndTheTipsCanBeTurnedOff() throws Exception {
        StubServer server = BuyerTestSupport.start();
        logIn(server, BUYER_ID);
        PayOrderActivity activity = open(server);
        // The price shows two decimals, and Alipay is selected by default.
        assertEquals("¥12000.00", activity.tvMoney.getText().toString());
        assertTrue(activity.tvAlipay.isSelected());

        // The tips come first; "不再提示" turns them off and goes on to pay.
        activity.findViewById(R.id.tv_btn).performClick();
        Dialog tips = ShadowDialog.getLatestDialog();
        tips.findViewById(R.id.ll_camera_cancel).performClick();
        // Pressing the opt-out view of the tips dialog stores tips as false, and payment still
        // goes ahead.
        assertFalse((Boolean) PrefStore.getInstance(0).get("tips", true));
        // The Alipay stand-in answers that the user cancelled: no poll, the order stays unpaid.
        TestServer.waitFor(() -> "用户中途取消".equals(toast()));
        // The order stays at status 1, while a paid answer moves it to 2, as the next test shows.
        assertEquals(1, lastOrder(server).get("status").getAsInt());
        assertFalse(activity.isFinishing());

        // WeChat, chosen now, answers cancelled as well; no tips this time.
        TestServer.idle(600);
        activity.findViewById(R.id.tv_weixin).performClick();
        assertTrue(activity.tvWeixin.isSelected());
        TestServer.idle(600);
        activity.findViewById(R.id.tv_btn).performClick();
        TestServer.waitFor(() -> "已取消支付".equals(toast()));
        // The second payment row records method 1 for this WeChat attempt, against 2 for the
        // Alipay one before it.
        assertEquals("1", server.table("payments").get(1).getAsJsonObject().get("payment_method").getAsString());
        assertEquals(1, lastOrder(server).get("status").getAsInt());
    }

    @Test
    public void aPaidAlipayAnswerOpensTheSuccessScreenAndTheOrderIsListed() throws Exception {
        StubServer server = BuyerTestSupport.start();
        logIn(server, BUYER_ID);
        PrefStore.getInstance(0).put("tips", false);
        PayOrderActivity activity = open(server);
        // The next PayTask answer has status 9000, which this test expects to count as paid.
        PayTask.nextResult("9000", "", "支付成功");
        activity.findViewById(R.id.tv_btn).performClick();
        // The screen finishes only after the payment is confirmed: the order is at status 2, with
        // the full price written as actual_price.
        TestServer.waitFor(activity::isFinishing);
        JsonObject order = lastOrder(server);
        assertEquals(2, order.get("status").getAsInt());
        assertEquals("12000.00", order.get("actual_price").getAsString());

        Intent ok = shadowOf(activity).getNextStartedActivity();
        assertEquals(BuyPlanOkActivity.class.getName(), ok.getComponent().getClassName());
        BuyPlanOkActivity okScreen = Robolectric.buildActivity(BuyPlanOkActivity.class, ok).setup().get();
        // The success screen's button opens OrderDetailsActivity with the new order's id.
        okScreen.findViewById(R.id.tv_btn).performClick();
        Intent details = shadowOf(okScreen).getNextStartedActivity();
        assertEquals(OrderDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(order.get("id").getAsString(), details.getStringExtra("id"));

        MyOrderActivity list = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        TestServer.waitFor(() -> list.orders.size() == 1);
        // The buyer's list shows the order number prefixed with "NO:" and the service name.
        assertTrue(BuyerTestSupport.shows(list, "NO:" + order.get("number").getAsString()));
        assertTrue(BuyerTestSupport.shows(list, "星河科技有限公司"));

        // The provider's service orders list it with the buyer; a tap opens it on the provider's side.
        logIn(server, "1");
        ServiceOrderActivity served = Robolectric.buildActivity(ServiceOrderActivity.class).setup().get();
        TestServer.waitFor(() -> served.orders.size() == 1);
        assertTrue(BuyerTestSupport.shows(served, "李买家"));
        // The item at layout position 1 is tapped, and the intent must carry the order id with
        // OrderType 1.
        served.recyclerView.getLayoutManager().findViewByPosition(1).performClick();
        Intent opened = shadowOf(served).getNextStartedActivity();
        assertEquals(order.get("id").getAsString(), opened.getStringExtra("id"));
        assertEquals(1, opened.getIntExtra("OrderType", -1));
    }

    @Test
    public void aPaidWeChatAnswerOpensTheSuccessScreen() throws Exception {
        StubServer server = BuyerTestSupport.start();
        logIn(server, BUYER_ID);
        PrefStore.getInstance(0).put("tips", false);
        PayOrderActivity activity = open(server);
        activity.findViewById(R.id.tv_weixin).performClick();
        TestServer.idle(600);
        // WeChat is chosen, and the next pay result is set to errCode 0 with no message, which
        // this test expects to count as paid.
        WXAPIFactory.nextPayResult(0, null);
        activity.findViewById(R.id.tv_btn).performClick();
        TestServer.waitFor(activity::isFinishing);
        // As with Alipay, the order reaches status 2 and BuyPlanOkActivity is started.
        assertEquals(2, lastOrder(server).get("status").getAsInt());
        assertEquals(BuyPlanOkActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
