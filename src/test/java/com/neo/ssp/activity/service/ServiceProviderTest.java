/*
 * Checks the service-provider hub screen when it is opened with a certification record. It expects
 * record status 4 to appear as hub status 3 with the status icon shown. Tapping the certification
 * row should open a prompt showing the title, the expiry date and the transaction id. The team and
 * basic-information rows should start the next screens. Before each test, setUp starts a fresh
 * server and logs user 1 in, so the hub's requests carry a session.
 */
package com.neo.ssp.activity.service;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.neo.ssp.R;
import com.neo.ssp.mvp.model.ProviderVerifyBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.ui.dialog.PromptDialog;
import testsupport.TestServer;

import static com.neo.ssp.activity.service.Providers.click;
import static com.neo.ssp.activity.service.Providers.dialog;
import static com.neo.ssp.activity.service.Providers.logIn;
import static com.neo.ssp.activity.service.Providers.open;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ServiceProviderTest {

    @Before
    public void setUp() throws Exception {
        // Starts the server anew and resets the app's stores, the network type and the click
        // debounce, as TestServer.start shows; logIn runs only after this.
        TestServer.start();
        logIn("1");
    }

    @Test
    public void showsTheCertificationAndItsExpiryAndLeadsToTheProviderScreens() {
        ProviderVerifyBean verify = new ProviderVerifyBean();
        // The record's status 4 is expected to read as hub.status 3 below.
        verify.setStatus(4);
        // Only the date part of this timestamp, "2099-06-30", is expected in the prompt's expiry
        // line.
        verify.setExpired_at("2099-06-30 00:00:00");
        verify.setTx_id("0xabc123");
        Bundle extras = new Bundle();
        extras.putSerializable("data", verify);
        ServiceProviderActivity hub = open(ServiceProviderActivity.class, extras);
        assertEquals(3, hub.status);
        assertEquals(View.VISIBLE, hub.ivStatus.getVisibility());

        click(hub, R.id.layoutServiceCertify);
        PromptDialog prompt = (PromptDialog) dialog();
        assertEquals("您的企业已认证成功", prompt.tvTitle.getText().toString());
        assertEquals("认证有效期至2099-06-30", prompt.tvExpireTime.getText().toString());
        assertEquals("0xabc123", prompt.tvTxId.getText().toString());
        // A certified record keeps the prompt's failure section hidden.
        assertEquals(View.GONE, prompt.layoutFailed.getVisibility());
        prompt.dismiss();

        click(hub, R.id.layoutMyTeam);
        assertEquals(MyTeamActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        // Runs the main looper so the click debounce, re-enabled by a task queued after the
        // previous tap, accepts the next tap.
        TestServer.idle(10);
        click(hub, R.id.layoutBasicInformation);
        // The default of true makes the check fail when the extra is absent, so it proves the
        // screen was started with isApply set to false.
        assertEquals(false, shadowOf(hub).getNextStartedActivity().getExtras().getBoolean("isApply", true));
    }
}
