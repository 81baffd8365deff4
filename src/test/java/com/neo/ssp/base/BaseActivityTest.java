/*
 * Opens two screens whose layouts use different toolbar ids and checks BaseActivity's toolbar on
 * each. It expects each screen's title to appear, the right text to show where a screen sets one,
 * and a tap on the left side to close the screen. The login is written out step by step against a
 * freshly started server, the same steps WalletTest.login takes.
 */
package com.neo.ssp.base;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.JsonObject;
import com.neo.ssp.activity.my.ChangePwdActivity;
import com.neo.ssp.activity.service.MyTeamActivity;
import com.neo.ssp.application.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.ui.util.PrefStore;
import app.ui.util.UserSession;
import stubserver.StubServer;
import testsupport.TestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The toolbar every screen gets from BaseActivity, whichever of its ids the layout uses. */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    @Test
    public void screensTitleTheirToolbarAndItsBackClosesThem() throws Exception {
        StubServer server = TestServer.start();
        PrefStore.infoInstance = null;
        PrefStore.commonInstance = null;
        MyApplication.networkType = 0;
        JsonObject user = server.find("users", "id", "1");
        JSONObject data = JSON.parseObject(user.toString());
        // The token is issued by the server itself, so the screens' requests during setup are
        // accepted.
        data.put("token", server.login(user));
        UserSession.saveLogin(data);

        // my_tool_bar
        ChangePwdActivity changePwd = Robolectric.buildActivity(ChangePwdActivity.class).setup().get();
        assertEquals("修改密码", changePwd.toolBar.titleText.getText().toString());
        // The left part of the toolbar acts as back, and a tap finishes the screen.
        changePwd.toolBar.layoutLeft.performClick();
        assertTrue(changePwd.isFinishing());

        // myToolBar, with its right text
        MyTeamActivity team = Robolectric.buildActivity(MyTeamActivity.class).setup().get();
        assertEquals("我的团队", team.toolBar.titleText.getText().toString());
        // The right text is set only on screens that ask for it; the team screen shows "管理" there.
        assertEquals("管理", team.toolBar.rightText.getText().toString());
    }
}
