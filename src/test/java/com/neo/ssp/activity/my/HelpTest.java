/*
 * Robolectric tests for the help and information screens: about, agreement, customer service,
 * leave a message, report and the web page. Each test gets a server from Accounts.start in setUp
 * and opens the screen with Accounts.open. It then drives the screen with clicks and checks either
 * the views drawn from the server's data or the rows the server stored. Screen loads finish
 * asynchronously, so every check that depends on a response is guarded by TestServer.waitFor on a
 * field or view that the response sets. Tests that submit data log in first with Accounts.logIn.
 */
package com.neo.ssp.activity.my;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.neo.ssp.R;
import com.neo.ssp.activity.ReportActivity;
import com.neo.ssp.activity.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import testsupport.TestServer;

import static com.neo.ssp.activity.my.Accounts.answer;
import static com.neo.ssp.activity.my.Accounts.click;
import static com.neo.ssp.activity.my.Accounts.logIn;
import static com.neo.ssp.activity.my.Accounts.open;
import static com.neo.ssp.activity.my.Accounts.picture;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HelpTest {
    /**
     * Assigned before every test; the submission tests read its tables to see what the screens
     * sent, taking row 0 as this test's own row.
     */
    StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Accounts.start();
    }

    /**
     * Searches the whole window through its decor view, so the id may sit anywhere in the
     * activity's layout.
     */
    static String text(android.app.Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /**
     * The cast is unchecked. A missing id gives a NullPointerException, and a view that is not a
     * TextView gives a ClassCastException; either one fails the test.
     */
    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void aboutShowsTheSystemConfigAndOpensItsAgreements() {
        AboutUsActivity about = open(AboutUsActivity.class, null);
        // systemBean is set once the system config response is handled; reading the texts before
        // then would race the load.
        TestServer.waitFor(() -> about.systemBean != null);
        // The hint text comes from the loaded system config.
        assertEquals("企业服务平台，连接企业与优质服务商。", text(about, R.id.tv_hint));
        // Only the prefix is checked, so the test does not depend on the build's version number.
        assertTrue(text(about, R.id.tv_version).startsWith("V"));
        click(about, R.id.ll_privacy_agreement);
        // getNextStartedActivity takes the intent that the click queued. Passing it to open gives
        // the agreement screen the same extras that the about screen chose.
        Intent next = shadowOf(about).getNextStartedActivity();
        AgreementActivity agreement = open(AgreementActivity.class, next);
        // trim lets the check ignore whitespace around the policy text.
        assertEquals("隐私政策：我们仅为提供服务收集必要的信息。", text(agreement, R.id.tv_content).trim());
    }

    @Test
    public void customerServiceExpandsAnswersAndCallsTheHotline() {
        CustomerServiceActivity help = open(CustomerServiceActivity.class, null);
        RecyclerView list = help.findViewById(R.id.recyclerView);
        // Three rows means the adapter has bound every question the server returned.
        TestServer.waitFor(() -> list.getChildCount() == 3);
        assertEquals("如何购买服务方案？", ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        // Answers start collapsed; clicking the row makes its answer visible.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.tv_content).getVisibility());
        list.getChildAt(0).performClick();
        // The visibility change is awaited as well, because the click is handled after
        // performClick returns.
        TestServer.waitFor(() -> list.getChildAt(0).findViewById(R.id.tv_content).getVisibility() == View.VISIBLE);
        assertEquals("在首页或搜索页选择方案，选择服务商后下单并支付即可。", text(list.getChildAt(0), R.id.tv_content));

        click(help, R.id.iv_phone);
        // The phone icon starts an intent whose data is the hotline's tel: URI.
        assertEquals("tel:4000000000", shadowOf(help).getNextStartedActivity().getData().toString());
        click(help, R.id.tv_btn);
        assertEquals(LeaveMessageActivity.class.getName(), shadowOf(help).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void leaveMessageSubmitsTextAndAnUploadedPicture() throws Exception {
        logIn("13900000001");
        LeaveMessageActivity leave = open(LeaveMessageActivity.class, null);
        // aliYunBean is awaited before the picture step, so the upload does not start ahead of
        // that response.
        TestServer.waitFor(() -> leave.aliYunBean != null);
        click(leave, R.id.tv_btn);
        // An empty message is refused with this toast, and nothing reaches the server.
        assertEquals("请输入您的问题或建议", ShadowToast.getTextOfLatestToast());
        click(leave, R.id.iv_pic);
        // Chooses the first option of the picture dialog; answer then delivers the picked image as
        // that request's result.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_option_first_action).performClick();
        answer(leave, new Intent().setData(picture("feedback.jpg")));
        // imageUrl starts empty and is filled when the upload finishes; the text is typed only
        // after that.
        TestServer.waitFor(() -> !leave.imageUrl.isEmpty());
        ((EditText) leave.findViewById(R.id.et_content)).setText("希望增加发票抬头管理");
        click(leave, R.id.tv_btn);
        // The screen finishes after a successful submit, so the callbacks row exists by then.
        TestServer.waitFor(leave::isFinishing);
        JsonObject message = server.table("callbacks").get(0).getAsJsonObject();
        assertEquals("希望增加发票抬头管理", message.get("content").getAsString());
        assertEquals(leave.imageUrl, message.get("image").getAsString());
        // The stored URL ends with one of the object keys the server holds, which shows that the
        // file itself was uploaded and not only named.
        assertTrue(server.objects.keySet().stream().anyMatch(leave.imageUrl::endsWith));
    }

    @Test
    public void reportSendsTheComplaint() {
        logIn("13900000001");
        // respondent_id is carried unchanged into the complaint row checked below.
        ReportActivity report = open(ReportActivity.class, new Intent().putExtra("respondent_id", "2"));
        click(report, R.id.tv_btn);
        // With no reason typed, the click only shows this toast.
        assertEquals("请输入举报原因", ShadowToast.getTextOfLatestToast());
        ((EditText) report.findViewById(R.id.et_content)).setText("发布虚假信息");
        click(report, R.id.tv_btn);
        TestServer.waitFor(report::isFinishing);
        JsonObject complaint = server.table("complaints").get(0).getAsJsonObject();
        assertEquals("2", complaint.get("respondent_id").getAsString());
        assertEquals("发布虚假信息", complaint.get("content").getAsString());
    }

    @Test
    public void webPageLoadsTheGivenUrl() {
        // Any path on the server works, because only the load request is checked and not the page
        // content.
        String url = server.url() + "system/system";
        WebViewActivity web = open(WebViewActivity.class, new Intent().putExtra("url", url).putExtra("title", "系统配置"));
        // The WebView is reached as the frame's first child rather than by an id.
        WebView view = (WebView) ((FrameLayout) web.findViewById(R.id.framelayout)).getChildAt(0);
        // The shadow records the URL passed to loadUrl, so the check does not depend on the page
        // being fetched.
        assertEquals(url, shadowOf(view).getLastLoadedUrl());
        click(web, R.id.imgBack);
        // The back button finishes the activity at once, so no wait is needed.
        assertTrue(web.isFinishing());
    }
}
