/*
 * Follows one invoice through the order detail screen: the buyer applies, the provider issues it,
 * and the provider then views it read-only. The order is first brought to a finished, partly
 * refunded state by direct BuyerTestSupport calls to the server. openFrom then reaches
 * InvoiceActivity the way a user would, through the detail screen's right button. The test logs in
 * as the buyer or as provider "1" between steps, and reopens the detail screen each time so that
 * its button reflects the state the previous step saved.
 */
package com.neo.ssp.activity.my;

import static com.neo.ssp.activity.BuyerTestSupport.BUYER_ID;
import static com.neo.ssp.activity.BuyerTestSupport.call;
import static com.neo.ssp.activity.BuyerTestSupport.logIn;
import static com.neo.ssp.activity.BuyerTestSupport.order;
import static com.neo.ssp.activity.BuyerTestSupport.paidOrder;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.neo.ssp.R;
import com.neo.ssp.activity.BuyerTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;
import testsupport.TestServer;

@RunWith(RobolectricTestRunner.class)
public class InvoiceActivityTest {

    /** The invoice screen that the order's right button opens. */
    public static InvoiceActivity openFrom(OrderDetailsActivity details, String label) {
        // The label confirms the order is in the state the caller expects before the click; in
        // another state the button would open a different screen or none.
        assertEquals(label, details.tvRight.getText().toString());
        details.tvRight.performClick();
        Intent intent = shadowOf(details).getNextStartedActivity();
        // Builds the activity from the very intent the button started, so it receives the extras
        // the detail screen chose.
        return Robolectric.buildActivity(InvoiceActivity.class, intent).setup().get();
    }

    @Test
    public void theBuyerAppliesForAnInvoiceThatTheProviderIssues() throws Exception {
        StubServer server = BuyerTestSupport.start();
        // A completed order: refunded in part after the buyer asked.
        String id = paidOrder(server, "3");
        call(server, BUYER_ID, "order/start", "id", id);
        call(server, BUYER_ID, "order/apply-refund", "id", id);
        String refund = order(server, id).getAsJsonArray("refund_apply").get(0).getAsJsonObject().get("id").getAsString();
        // Provider "1" answers the refund request with an amount of 2000, which leaves the order
        // partly refunded.
        call(server, "1", "v2/order/handel-apply-refund", "id", refund, "amount", "2000");

        logIn(server, BUYER_ID);
        InvoiceActivity apply = openFrom(OrderDetailsActivityTest.open(id, 0), "申请开票");
        assertTrue(BuyerTestSupport.shows(apply, "申请开票"));
        // The amount is read from the order as the server left it, formatted with two decimals.
        assertEquals("¥ 12000.00", apply.tvMoney.getText().toString());
        // Without a tax number nothing is sent.
        apply.etRise.setText("星海贸易有限公司");
        apply.tvBtn.performClick();
        // With only the header filled, the click must not attach an invoice to the order.
        assertFalse(order(server, id).has("invoice"));
        apply.etDutyParagraph.setText("91510100MA61234567");
        apply.etEmail.setText("finance@xinghai.example");
        // Lets time pass between the two clicks on tvBtn before the second one is expected to
        // submit.
        TestServer.idle(10);
        apply.tvBtn.performClick();
        TestServer.waitFor(apply::isFinishing);
        JsonObject invoice = order(server, id).getAsJsonObject("invoice");
        assertEquals("星海贸易有限公司", invoice.get("header").getAsString());
        // The applied invoice is stored with type 1 and status 1; status moves to 2 once the
        // provider issues it.
        assertEquals(1, invoice.get("type").getAsInt());
        assertEquals(1, invoice.get("status").getAsInt());
        // Reopening as the buyer shows the right button relabelled as pending.
        assertEquals("发票申请中", OrderDetailsActivityTest.open(id, 0).tvRight.getText().toString());

        logIn(server, "1");
        // OrderType 1 opens the order as its provider, whose right button now offers to issue the
        // invoice.
        InvoiceActivity issue = openFrom(OrderDetailsActivityTest.open(id, 1), "去开票");
        assertTrue(BuyerTestSupport.shows(issue, "处理发票申请"));
        assertEquals("91510100MA61234567", issue.etDutyParagraph.getText().toString());
        // The provider sees the buyer's data filled in, but cannot change the header.
        assertFalse(issue.etRise.isEnabled());
        issue.tvBtn.performClick();
        // Issuing asks for confirmation in a sheet; ll_photo_file is its confirm row, as in
        // OrderDetailsActivityTest.tapAndConfirm.
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_photo_file).performClick();
        TestServer.waitFor(issue::isFinishing);
        assertEquals(2, order(server, id).getAsJsonObject("invoice").get("status").getAsInt());

        InvoiceActivity view = openFrom(OrderDetailsActivityTest.open(id, 1), "查看发票");
        assertTrue(BuyerTestSupport.shows(view, "发票详情"));
        // An issued invoice opens with the submit button hidden, so nothing can be sent again.
        assertEquals(View.GONE, view.tvBtn.getVisibility());
        assertEquals("finance@xinghai.example", view.etEmail.getText().toString());
    }
}
