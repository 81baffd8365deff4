/*
 * Resets a forgotten password through an SMS code and changes a logged-in user's password. Each
 * time it checks that the server now holds the MD5 of the new password.
 */
package com.neo.ssp.activity.login;

import android.content.Intent;

import com.neo.ssp.R;
import com.neo.ssp.activity.my.ChangePwdActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.AccountRoutes;
import com.neo.ssp.activity.my.Accounts;
import stubserver.StubServer;
import testsupport.TestServer;

import static com.neo.ssp.activity.login.LoginTest.type;
import static com.neo.ssp.activity.my.Accounts.answer;
import static com.neo.ssp.activity.my.Accounts.click;
import static com.neo.ssp.activity.my.Accounts.code;
import static com.neo.ssp.activity.my.Accounts.logIn;
import static com.neo.ssp.activity.my.Accounts.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PasswordTest {
    StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Accounts.start();
    }

    /**
     * Reads the stored hash of the user with this phone; for a missing user find returns null and
     * this line throws.
     */
    String password(String tel) {
        return server.find("users", "tel", tel).get("password").getAsString();
    }

    @Test
    public void forgottenPasswordIsSetAgainWithAnSmsCode() {
        ForgetPwdActivity forget = open(ForgetPwdActivity.class, null);
        type(forget, R.id.et_phone, "13900000002");
        click(forget, R.id.tv_getCode);
        // Type 3 is the purpose the forgotten-password screen requests.
        type(forget, R.id.et_code, code("13900000002", 3));
        click(forget, R.id.tv_btn);
        // The forget screen moves on to SetPwdActivity for a result; peek keeps that request for
        // answer below.
        Intent toSet = shadowOf(forget).peekNextStartedActivityForResult().intent;

        SetPwdActivity set = open(SetPwdActivity.class, toSet);
        type(set, R.id.et_pwd, "newpass2");
        type(set, R.id.et_sure_pwd, "newpass2");
        click(set, R.id.tv_btn);
        TestServer.waitFor(set::isFinishing);
        assertEquals(AccountRoutes.md5("newpass2"), password("13900000002"));
        // Answering with no data still closes the forget screen once the new password is set.
        answer(forget, null);
        assertTrue(forget.isFinishing());
    }

    @Test
    public void loggedInUserChangesPassword() {
        logIn("13900000001");
        ChangePwdActivity change = open(ChangePwdActivity.class, null);
        click(change, R.id.tv_btn);
        // With no code requested or typed, the code check is the first to fail.
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        click(change, R.id.tv_get_code);
        // Type 2 is the purpose of the change-password request.
        type(change, R.id.et_code, code("13900000001", 2));
        type(change, R.id.et_pwd, "changed1");
        type(change, R.id.et_sure_pwd, "changed1");
        click(change, R.id.tv_btn);
        TestServer.waitFor(change::isFinishing);
        assertEquals("修改密码成功!", ShadowToast.getTextOfLatestToast());
        assertEquals(AccountRoutes.md5("changed1"), password("13900000001"));
    }
}
