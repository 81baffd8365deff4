/*
 * A single end-to-end test, run as provider "1", of claiming another provider's plan. It goes from
 * DeliverSolutionsActivity to the claim market, chooses a plan, takes the second option in
 * PayTypeDialog, pays through a stubbed Alipay result, and releases the resulting copy in
 * OriginalReleaseActivity. Each step is checked on screen and in the stub server's tables, whose
 * JsonObject rows the test reads directly.
 */
package com.neo.ssp.activity.service;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.neo.ssp.R;
import com.neo.ssp.activity.PayOrderActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.ui.dialog.PayTypeDialog;
import stubserver.ProviderRoutes;
import stubserver.StubServer;
import testsupport.TestServer;

import static com.neo.ssp.activity.service.Providers.click;
import static com.neo.ssp.activity.service.Providers.dialog;
import static com.neo.ssp.activity.service.Providers.logIn;
import static com.neo.ssp.activity.service.Providers.next;
import static com.neo.ssp.activity.service.Providers.open;
import static com.neo.ssp.activity.service.Providers.text;
import static com.neo.ssp.activity.service.Providers.withText;
import static com.neo.ssp.activity.service.PublishPlanTest.laidOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ClaimToReleaseTest {
    StubServer server;

    @Before
    public void setUp() throws Exception {
        // Each test gets a fresh stub server and is logged in as user "1" before any screen opens.
        server = TestServer.start();
        logIn("1");
    }

    @Test
    public void claimsAPlanToAdaptPaysForItAndReleasesTheCopy() {
        DeliverSolutionsActivity deliver = open(DeliverSolutionsActivity.class, (Bundle) null);
        click(deliver, R.id.tv_claim_to_release);
        ClaimToReleaseActivity market = next(deliver, ClaimToReleaseActivity.class);
        // Only the plan other providers may claim is offered, with a filter per category.
        TestServer.waitFor(() -> market.plans.size() == 1 && market.radioGroup.getChildCount() > 0);
        assertEquals("301", market.plans.get(0).getId());

        // laidOut forces the list to measure and lay out, so the row with this title exists as a
        // view.
        View row = withText(laidOut(market.recyclerView), "企业数字化咨询");
        click(Providers.rowOf(row).findViewById(R.id.tv_reservation));
        PayTypeDialog payType = (PayTypeDialog) dialog();
        // The dialog shows two amounts, ¥600.00 and ¥1200.00. Choosing secondOption makes the
        // payment screen show the ¥1200.00 figure.
        assertEquals("¥600.00", payType.priceText.getText().toString());
        assertEquals("¥1200.00", payType.discountText.getText().toString());
        click(payType.secondOption);
        click(payType.confirmButton);
        PayOrderActivity pay = next(market, PayOrderActivity.class);
        assertEquals("¥1200.00", text(pay, R.id.tv_money));

        // Alipay answers paid; the claim's note is acknowledged first.
        PayTask.nextResult("9000", "", "");
        click(pay, R.id.tv_btn);
        // The payment waits on this note dialog. Only after ll_photo_file is tapped does the
        // payment screen finish.
        Dialog note = dialog();
        click(note.findViewById(R.id.ll_photo_file));
        TestServer.waitFor(pay::isFinishing);
        JsonObject payment = server.table("payments").get(0).getAsJsonObject();
        // The stub server records the payment with status 3 and links it to a new plan row through
        // programme_id. That row is the claimed copy.
        assertEquals(3, payment.get("status").getAsInt());
        JsonObject copy = server.find("plans", "id", payment.get("programme_id").getAsString());
        // The copy starts at status "4", belongs to provider "1", raises the source plan 301's
        // adapt_order_count to 1, and is listed among provider 1's own plans.
        assertEquals("4", copy.get("status").getAsString());
        assertEquals("1", copy.get("provider_id").getAsString());
        assertEquals(1, server.find("plans", "id", "301").get("adapt_order_count").getAsInt());
        assertNotNull(ProviderRoutes.myPlan(server, "1", copy.get("id").getAsString()));

        // The copy opens to be released under the agent's name.
        OriginalReleaseActivity release = next(pay, OriginalReleaseActivity.class);
        assertEquals("代理发布", release.myToolBar.titleText.getText().toString());
        TestServer.waitFor(() -> "企业数字化咨询".equals(text(release, R.id.et_plan_name)));
        click(release, R.id.tv_btn);
        TestServer.waitFor(release::isFinishing);
        // copy is the live server row, so this check sees the status change to "1" that the
        // release made.
        assertEquals("1", copy.get("status").getAsString());
    }
}
