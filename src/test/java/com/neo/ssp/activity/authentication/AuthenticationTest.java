/*
 * Walks one enterprise through verification end to end against StubServer: accepting the
 * agreement, uploading a business licence from the gallery, drawing a signature that becomes the
 * uploaded contract, and paying the fee twice, first cancelled and then paid. Each screen's
 * started intent is taken from the shadow and used to build the next activity, so screens are
 * joined the way the app joins them. The verification row is read once and checked again later,
 * because the server updates that same object as its status moves from 1 to 2.
 */
package com.neo.ssp.activity.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.neo.ssp.R;
import com.neo.ssp.activity.wallet.WalletTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.StubServer;
import stubserver.WalletRoutes;
import testsupport.TestServer;

/** Enterprise verification from the agreement to the paid fee, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AuthenticationTest {

    @Test
    public void verifiesAnEnterpriseAndPaysTheFee() throws Exception {
        StubServer server = TestServer.start();
        WalletTest.login(server, "1");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        AuthenticationAgreementActivity agreement = Robolectric.buildActivity(AuthenticationAgreementActivity.class,
                new Intent().putExtra("status", 0)).setup().get();
        // tv_agree is clicked only after the agreement body has loaded, and the intent it starts
        // carries on to the enterprise form.
        TestServer.waitFor(() -> agreement.tvContent.getText().toString().startsWith("企业认证协议"));
        agreement.findViewById(R.id.tv_agree).performClick();
        Intent next = shadowOf(agreement).getNextStartedActivity();
        AuthenticationEnterpriseActivity enterprise = Robolectric.buildActivity(AuthenticationEnterpriseActivity.class, next).setup().get();
        // The licence is picked only once the form has received its aliyunBean.
        TestServer.waitFor(() -> enterprise.aliyunBean != null);

        // the licence: picked from the gallery, uploaded, read by the OCR stand-in (nothing read)
        enterprise.ivBusinessLicense.performClick();
        Dialog source = ShadowDialog.getLatestDialog();
        source.findViewById(R.id.tv_option_first_action).performClick();
        // Option one of the source dialog starts a for-result pick; its intent is answered below
        // with a file URI.
        Intent pick = shadowOf(enterprise).getNextStartedActivityForResult().intent;
        File picture = new File(enterprise.getCacheDir(), "licence.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        }
        shadowOf(enterprise).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The close icon becoming visible is what the test takes as the end of the upload; the
        // credit code stays empty, so it is typed by hand.
        TestServer.waitFor(() -> enterprise.ivBusinessLicenseClose.getVisibility() == View.VISIBLE);
        assertEquals("", enterprise.etSocialCreditCode.getText().toString());
        enterprise.etSocialCreditCode.setText("91510100MA0000000X");
        enterprise.etName.setText("星河科技有限公司");
        enterprise.tvRight.performClick();
        // tvRight with both fields filled moves the form to its second page.
        assertEquals(View.VISIBLE, enterprise.viewSecond.getVisibility());

        // the signature drawn, the signed letter snapshot uploaded, the verification sent
        TestServer.idle(50);
        // The second tvRight, now on the second page, opens the signature pad dialog.
        enterprise.tvRight.performClick();
        TestServer.idle(50);
        Dialog pad = ShadowDialog.getLatestDialog();
        View board = pad.findViewById(R.id.drawing_board);
        long now = SystemClock.uptimeMillis();
        // A down and then a move from (20,20) to (200,120) draw one stroke, so the pad has
        // something to save when tv_btn is pressed.
        board.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 20, 20, 0));
        board.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 200, 120, 0));
        pad.findViewById(R.id.tv_btn).performClick();
        TestServer.waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject verification = server.find("verifications", "user_id", "1");
        assertEquals("星河科技有限公司", verification.get("title").getAsString());
        assertEquals(1, verification.get("status").getAsInt());
        // The contract field must name an object the upload route received.
        WalletRoutes.requireUploaded(server, verification.get("contract").getAsString());
        Intent result = shadowOf(enterprise).getNextStartedActivity();

        AuthenticationReturnActivity pay = Robolectric.buildActivity(AuthenticationReturnActivity.class, result).setup().get();
        // The payment screen shows the verification's tx_id as its hash.
        assertEquals(verification.get("tx_id").getAsString(), pay.tvHash.getText().toString());
        assertEquals("完成去支付", pay.tvBtn.getText().toString());

        // the fee not paid: the payment stand-in answers cancelled and the screen says so
        pay.tvBtn.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_btn).performClick();
        TestServer.waitFor(() -> "用户中途取消".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(pay.isFinishing());
        assertEquals(1, verification.get("status").getAsInt());

        // paid: the test makes the payment stand-in answer paid; the screen polls the result
        PayTask.nextResult("9000", "", "支付成功");
        TestServer.idle(50);
        pay.tvBtn.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_btn).performClick();
        TestServer.waitFor(pay::isFinishing);
        assertEquals("支付成功!等待审核结果", ShadowToast.getTextOfLatestToast());
        // Paying moves the same row to status 2, and the enterprise form closes along with the
        // payment screen.
        assertEquals(2, verification.get("status").getAsInt());
        assertTrue(enterprise.isFinishing());
        JsonObject bill = server.find("bills", "user_id", "1");
        // The fee is billed to user 1 as -1000.00.
        assertEquals("-1000.00", bill.get("money").getAsString());
    }
}
