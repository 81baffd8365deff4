/*
 * Drives OrderDetailsActivity through an order's life for both its buyer and its provider against
 * a stub server. It covers starting work, changing the cycle, refunds, paying the balance,
 * arbitration, the chain order code, calls and chat. Orders are created on the server with
 * BuyerTestSupport, then open builds the screen for one role and waits until the order number
 * appears, which marks the order as loaded. tapAndConfirm and tapAndEnter wrap the two kinds of
 * dialog the buttons open; both blank the order number so that the wait that follows ends only
 * when the reload after the server call has drawn it again. Each action is checked by the status
 * number stored on the server's order.
 */
package com.neo.ssp.activity.my;

import static com.neo.ssp.activity.BuyerTestSupport.BUYER_ID;
import static com.neo.ssp.activity.BuyerTestSupport.call;
import static com.neo.ssp.activity.BuyerTestSupport.logIn;
import static com.neo.ssp.activity.BuyerTestSupport.order;
import static com.neo.ssp.activity.BuyerTestSupport.paidOrder;
import static com.neo.ssp.activity.BuyerTestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.neo.ssp.R;
import com.neo.ssp.activity.BuyerTestSupport;
import com.neo.ssp.chat.section.chat.activity.ChatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.hyphenate.chat.EMClient;
import com.qw.curtain.lib.Curtain;
import com.qw.curtain.lib.GuideDialogFragment;

import app.ui.util.PrefStore;
import stubserver.StubServer;
import testsupport.TestServer;

@RunWith(RobolectricTestRunner.class)
public class OrderDetailsActivityTest {

    /** The order as its buyer (0) or its provider (1) sees it, once loaded. */
    public static OrderDetailsActivity open(String id, int orderType) {
        // Each call builds a new activity, so a test that reopens an order sees the state the
        // server now holds.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailsActivity.class);
        intent.putExtra("id", id);
        // OrderType picks the role: 0 is the buyer's view and 1 the provider's.
        intent.putExtra("OrderType", orderType);
        OrderDetailsActivity activity = Robolectric.buildActivity(OrderDetailsActivity.class, intent).setup().get();
        // tvNumber is filled from the order response, so non-empty text means loading has
        // finished.
        TestServer.waitFor(() -> activity.tvNumber.getText().length() > 0);
        return activity;
    }

    /** Taps the button, then the confirm row of the sheet it opens; waits for the reload. */
    public static void tapAndConfirm(OrderDetailsActivity activity, View button, String question) {
        // Lets pending work settle before the click.
        TestServer.idle(10);
        button.performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The question text shows which action the sheet will confirm, so tapping the wrong button
        // fails here rather than later.
        assertEquals(question, ((android.widget.TextView) sheet.findViewById(R.id.tv_photo_photo)).getText().toString());
        sheet.findViewById(R.id.ll_photo_file).performClick();
        // Blanked after the confirm click; the reload fills it again, and that is what the wait
        // below detects.
        activity.tvNumber.setText("");
        TestServer.waitFor(() -> activity.tvNumber.getText().length() > 0);
    }

    /** Taps the button, types the value into the dialog it opens and submits it. */
    public static void tapAndEnter(OrderDetailsActivity activity, View button, String value) {
        TestServer.idle(10);
        button.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_resign_money)).setText(value);
        // Here the number is blanked before the submit, so a reload that completes during the
        // click is still detected.
        activity.tvNumber.setText("");
        dialog.findViewById(R.id.tv_resign_submit).performClick();
        TestServer.waitFor(() -> activity.tvNumber.getText().length() > 0);
    }

    @Test
    public void theBuyerStartsTheWorkAndAsksForALongerCycleThatTheProviderAccepts() throws Exception {
        StubServer server = BuyerTestSupport.start();
        // A paid order for plan "3" that has not been started yet.
        String id = paidOrder(server, "3");
        logIn(server, BUYER_ID);
        OrderDetailsActivity activity = open(id, 0);
        assertEquals("星河科技有限公司", activity.tvServiceData.getText().toString());
        assertEquals("发起退款", activity.tvLeft.getText().toString());
        // Before the start the period is the plan's cycle.
        assertEquals("45个工作日", activity.tvCycle.getText().toString());
        // The first order waiting to start shows where to call or chat, until it is dismissed.
        GuideDialogFragment guide = (GuideDialogFragment) activity.getSupportFragmentManager().findFragmentByTag(Curtain.TAG);
        // Dismissing the guide saves order_curtain as false, so later openings skip it.
        guide.findViewByIdInTopView(R.id.tv_got_it).performClick();
        // The read defaults to true, so false can only come from the saved dismissal.
        assertFalse((Boolean) PrefStore.getInstance(0).get("order_curtain", true));

        tapAndConfirm(activity, activity.tvRight, "是否确认开始工作?");
        // Status 3 marks the started order.
        assertEquals(3, order(server, id).get("status").getAsInt());
        assertEquals("发起周期修改", activity.tvRight.getText().toString());
        // Once work has started, the refund button is hidden and the countdown is shown instead.
        assertEquals(View.GONE, activity.tvLeft.getVisibility());
        assertEquals(View.VISIBLE, activity.tvCountdown.getVisibility());
        // A tick, as the chronometer gives each second on a shown window.
        activity.tvCountdown.getOnChronometerTickListener().onChronometerTick(activity.tvCountdown);
        // A 45-day cycle started moments ago leaves 44 days and 23 hours on the first tick; the
        // message argument prints the actual text if the check fails.
        assertTrue(activity.tvCountdown.getText().toString(), activity.tvCountdown.getText().toString().startsWith("倒计时: 44天23时"));

        // Types a cycle of 60 days into the dialog behind the relabelled right button.
        tapAndEnter(activity, activity.tvRight, "60");
        assertEquals("周期修改申请成功,等待商户确认!", toast());
        // The request waits as a complete_time_apply entry; the order's own cycle changes only
        // once the provider agrees.
        assertEquals(60, order(server, id).getAsJsonArray("complete_time_apply").get(0).getAsJsonObject().get("cycle").getAsInt());

        logIn(server, "1");
        OrderDetailsActivity provider = open(id, 1);
        // The provider sees the buyer in the field where the buyer sees the provider.
        assertEquals("李买家", provider.tvServiceData.getText().toString());
        // The question includes the requested cycle.
        tapAndConfirm(provider, provider.tvRight, "是否同意周期修改?\n新周期60天");
        assertEquals(0, order(server, id).getAsJsonArray("complete_time_apply").size());
        // Accepting empties the pending list and moves the new cycle onto the order.
        assertEquals(60, order(server, id).get("cycle").getAsInt());
        assertEquals("60个工作日", provider.tvCycle.getText().toString());
        // The provider has no action left, so the button bar hides.
        assertEquals(View.GONE, provider.layoutBtn.getVisibility());
    }

    @Test
    public void beforeTheStartTheBuyerCancelsWithAFullRefund() throws Exception {
        StubServer server = BuyerTestSupport.start();
        String id = paidOrder(server, "3");
        logIn(server, BUYER_ID);
        OrderDetailsActivity activity = open(id, 0);
        // Before the start, the left button cancels the order and refunds it in full.
        tapAndConfirm(activity, activity.tvLeft, "是否确认发起退款?");
        // Status 7 is the cancelled, refunded order.
        assertEquals(7, order(server, id).get("status").getAsInt());
        assertEquals("退款成功,订单已取消!", toast());
        assertEquals(View.VISIBLE, activity.layoutCancelTime.getVisibility());
        // The whole paid amount is shown as refunded, and the cancel time row appears.
        assertEquals("¥ 12000.00(已退款)", activity.tvRefund.getText().toString());
        assertEquals(View.GONE, activity.layoutBtn.getVisibility());
    }

    @Test
    public void afterThePeriodTheBuyerPaysTheBalanceAndAsksARefundThatTheProviderGivesInPart() throws Exception {
        StubServer server = BuyerTestSupport.start();
        // Plan "1" is paid in two parts; this order has only its first part paid.
        String id = paidOrder(server, "1");
        call(server, BUYER_ID, "order/start", "id", id);
        // A completed_at long past ends the period, so the balance falls due.
        order(server, id).addProperty("completed_at", "2024-01-01 00:00:00");
        logIn(server, BUYER_ID);
        OrderDetailsActivity activity = open(id, 0);
        assertEquals("¥ 4000.00(未支付)", activity.tvBalancePayment.getText().toString());
        assertEquals("发起退款", activity.tvLeft.getText().toString());

        // The balance is paid through the pay screen.
        TestServer.idle(10);
        // The right button's sheet asks about paying the balance; its confirm row opens the pay
        // screen.
        activity.tvRight.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_photo_file).performClick();
        Intent pay = shadowOf(activity).getNextStartedActivity();
        // payType 3 tells the pay screen it is paying the balance.
        assertEquals(3, pay.getIntExtra("payType", -1));
        // Queues the Alipay result that the next PayTask call returns; the result code "9000"
        // makes the pay screen report success.
        com.alipay.sdk.app.PayTask.nextResult("9000", "", "支付成功");
        com.neo.ssp.activity.PayOrderActivity payScreen = Robolectric.buildActivity(com.neo.ssp.activity.PayOrderActivity.class, pay).setup().get();
        payScreen.findViewById(R.id.tv_btn).performClick();
        TestServer.waitFor(payScreen::isFinishing);
        assertEquals("支付方案尾款成功!", toast());
        // paid_step 2 records both parts as paid, and actual_price sums them: 4000 plus 4000 is
        // 8000.00.
        assertEquals(2, order(server, id).get("paid_step").getAsInt());
        assertEquals("8000.00", order(server, id).get("actual_price").getAsString());

        // Reopened, because the earlier instance still shows the balance as unpaid.
        activity = open(id, 0);
        assertEquals("¥ 4000.00(已支付)", activity.tvBalancePayment.getText().toString());
        // With everything paid and the period over, the right button asks for the refund.
        tapAndConfirm(activity, activity.tvRight, "是否确认发起退款?");
        // Status 4 is a refund waiting for the provider.
        assertEquals(4, order(server, id).get("status").getAsInt());
        // While the refund waits, tvCountdown carries the arbitration notice instead of a
        // countdown.
        assertEquals("商户若24小时未处理退款,用户可发起仲裁;", activity.tvCountdown.getText().toString());

        logIn(server, "1");
        OrderDetailsActivity provider = open(id, 1);
        // While a refund waits, the provider's right button takes it to arbitration and the left
        // button answers it with an amount.
        assertEquals("发起仲裁", provider.tvRight.getText().toString());
        // The provider grants 3000 through the amount dialog.
        tapAndEnter(provider, provider.tvLeft, "3000");
        // Status 6 is a refund granted in part; the order then shows its completion time.
        assertEquals(6, order(server, id).get("status").getAsInt());
        assertEquals("¥ 3000.00(已退款)", provider.tvRefund.getText().toString());
        assertEquals(View.VISIBLE, provider.layoutCompleteTime.getVisibility());
    }

    @Test
    public void aRefundAskedForGoesToArbitrationWhenTheProviderTakesItThere() throws Exception {
        StubServer server = BuyerTestSupport.start();
        String id = paidOrder(server, "3");
        call(server, BUYER_ID, "order/start", "id", id);
        // Started and then refunded by direct calls, so the provider opens straight onto the
        // pending refund.
        call(server, BUYER_ID, "order/apply-refund", "id", id);
        logIn(server, "1");
        OrderDetailsActivity provider = open(id, 1);
        tapAndConfirm(provider, provider.tvRight, "是否确认发起仲裁?");
        // Status 5 is an order in arbitration.
        assertEquals(5, order(server, id).get("status").getAsInt());
        assertEquals("仲裁申请成功,等待平台反馈!", toast());
    }

    @Test
    public void theChainOrderCodeIsSavedAndTheProviderIsCalledOrChattedWith() throws Exception {
        StubServer server = BuyerTestSupport.start();
        String id = paidOrder(server, "3");
        logIn(server, BUYER_ID);
        // Marks the guide as already seen, so opening the screen does not show it.
        PrefStore.getInstance(0).put("order_curtain", false);
        // Granting the call and storage permissions ahead means no permission request is started,
        // and the next started intent is the dial itself.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        OrderDetailsActivity activity = open(id, 0);

        // The chain order code icon next to the order number; its click opens a QR dialog.
        View chain = activity.findViewById(R.id.im_txt_right);
        assertEquals(View.VISIBLE, chain.getVisibility());
        chain.performClick();
        Dialog qr = ShadowDialog.getLatestDialog();
        qr.findViewById(R.id.ll_qr_code_save).performClick();
        // Saving finishes asynchronously, so the success toast is awaited.
        TestServer.waitFor(() -> "保存图片成功,请前往相册查看".equals(toast()));

        TestServer.idle(10);
        activity.findViewById(R.id.tv_phone).performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals("tel:02888880001", dial.getDataString());

        // Logging out first drops any chat session left by an earlier test before the buyer logs
        // in as "user" plus the buyer's id.
        EMClient.getInstance().logout(true, null);
        EMClient.getInstance().login("user" + BUYER_ID, "pw", null);
        TestServer.idle(10);
        activity.findViewById(R.id.tv_chat).performClick();
        // The chat screen starts after an asynchronous step; peek waits for it without taking the
        // intent, which the next line then takes.
        TestServer.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The conversation is with the provider's chat user.
        assertEquals("user1", chat.getStringExtra("conversationId"));
    }
}
