/*
 * Covers sign-up and the three ways into the app against the accounts server: password, SMS code
 * and the one-click token. The one-click route is refused, so the tests fall back to the form.
 * Registering hands the phone back to the login screen through an activity result, and a
 * successful login must leave UserSession, the server's token table and the chat client agreeing
 * on the same user.
 */
package com.neo.ssp.activity.login;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.neo.ssp.R;

import org.junit.Before;
import com.hyphenate.chat.EMClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.ui.util.PrefStore;
import app.ui.util.UserSession;
import stubserver.AccountRoutes;
import com.neo.ssp.activity.my.Accounts;
import stubserver.StubServer;
import testsupport.TestServer;

import static com.neo.ssp.activity.my.Accounts.answer;
import static com.neo.ssp.activity.my.Accounts.click;
import static com.neo.ssp.activity.my.Accounts.code;
import static com.neo.ssp.activity.my.Accounts.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * The server from Accounts.start, kept for reading its tables.
     */
    StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Accounts.start();
    }

    /**
     * Sets a field's text directly, with no key events; PasswordTest uses it too.
     */
    static void type(android.app.Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Clicks the first clickable span of the view's text, so the view must hold a Spanned with at
     * least one ClickableSpan, or the cast or the index fails.
     */
    static void clickSpan(TextView view) {
        Spanned text = (Spanned) view.getText();
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(view);
    }

    @Test
    public void registersThenLogsInByPasswordOnceOneClickIsRefused() {
        LoginActivity login = open(LoginActivity.class, null);
        // The one-click SDK refuses at once: the loading goes and the form is there to use.
        TestServer.waitFor(() -> !login.loadingDialog.isShowing());
        clickSpan(login.findViewById(R.id.tv_register));
        // peek leaves the intent in the queue, so the later answer call can still take it and
        // reply to the login screen.
        Intent toRegister = shadowOf(login).peekNextStartedActivityForResult().intent;
        assertEquals(RegisterActivity.class.getName(), toRegister.getComponent().getClassName());

        RegisterActivity register = open(RegisterActivity.class, toRegister);
        type(register, R.id.et_phone, "13900000009");
        click(register, R.id.tv_get_code);
        // Type 1 is the SMS purpose the register screen asks for; code waits until the server has
        // issued it.
        type(register, R.id.et_code, code("13900000009", 1));
        type(register, R.id.et_pwd, "secret9");
        type(register, R.id.et_sure_pwd, "secret9");
        click(register, R.id.tv_btn);
        TestServer.waitFor(register::isFinishing);
        JsonObject user = server.find("users", "tel", "13900000009");
        // The server stores the MD5 of the password, not the text.
        assertEquals(AccountRoutes.md5("secret9"), user.get("password").getAsString());

        // The register result is delivered to login as the reply to the request peeked above, and
        // it fills in the phone.
        answer(login, shadowOf(register).getResultIntent());
        assertEquals("13900000009", ((EditText) login.findViewById(R.id.et_phone)).getText().toString());
        type(login, R.id.et_pwd, "secret9");
        click(login, R.id.tv_btn);
        TestServer.waitFor(login::isFinishing);
        assertTrue(UserSession.isLoggedIn());
        // The token saved in PrefStore 1 must be one the server issued to this user.
        assertEquals(user.get("id").getAsString(), server.tokens.get(PrefStore.getInstance(1).get("token", "")));
        // The nickname the server made ends in the phone's last four digits.
        assertEquals("用户0009", UserSession.getNickname());
        // and into the chat, under the name the order and provider screens address the user by
        assertEquals("user" + user.get("id").getAsString(), EMClient.getInstance().getCurrentUser());
    }

    @Test
    public void logsInBySmsCode() {
        LoginActivity login = open(LoginActivity.class, null);
        click(login, R.id.tv_switch);
        type(login, R.id.et_phone, "13900000001");
        click(login, R.id.tv_get_code);
        // Type 6 is the login purpose; user 13900000001 already exists, so no registration is
        // needed.
        type(login, R.id.et_code, code("13900000001", 6));
        click(login, R.id.tv_btn);
        TestServer.waitFor(login::isFinishing);
        assertEquals("星河科技", UserSession.getNickname());
        assertEquals("2", UserSession.getRole());
    }

    @Test
    public void refusesEmptyFieldsWrongPasswordsAndTheOneClickToken() {
        LoginActivity login = open(LoginActivity.class, null);
        click(login, R.id.tv_btn);
        // The checks run in order: phone, then password, and only then a request to the server.
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_phone, "13900000001");
        click(login, R.id.tv_btn);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_pwd, "654321");
        click(login, R.id.tv_btn);
        TestServer.waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A token, were the SDK to give one, goes to the server, which cannot turn it into a number.
        login.loginWithToken("token-from-sdk");
        TestServer.waitFor(() -> ShadowToast.getTextOfLatestToast().startsWith("本机号码一键登录不可用"));
        assertFalse(login.isFinishing());
        assertFalse(UserSession.isLoggedIn());

        RegisterActivity register = open(RegisterActivity.class, null);
        type(register, R.id.et_phone, "13900000008");
        type(register, R.id.et_code, "123456");
        // Five characters is one short of the minimum, so the length check fires before the
        // mismatch check.
        type(register, R.id.et_pwd, "12345");
        click(register, R.id.tv_btn);
        assertEquals("密码长度最低为6位", ShadowToast.getTextOfLatestToast());
        type(register, R.id.et_pwd, "123456");
        type(register, R.id.et_sure_pwd, "123457");
        click(register, R.id.tv_btn);
        assertEquals("两次输入密码不一致", ShadowToast.getTextOfLatestToast());
        type(register, R.id.et_sure_pwd, "123456");
        click(register, R.id.tv_btn);
        // No code was requested for this phone, so the server rejects 123456 and no user row is
        // written.
        TestServer.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(server.find("users", "tel", "13900000008"));
    }
}
