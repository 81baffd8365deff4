package com.neo.ssp.activity.my;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.neo.ssp.R;
import com.yalantis.ucrop.UCrop;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;

import app.ui.util.UserSession;
import stubserver.StubServer;
import testsupport.TestServer;

import static com.neo.ssp.activity.my.Accounts.answer;
import static com.neo.ssp.activity.my.Accounts.click;
import static com.neo.ssp.activity.my.Accounts.code;
import static com.neo.ssp.activity.my.Accounts.logIn;
import static com.neo.ssp.activity.my.Accounts.open;
import static com.neo.ssp.activity.my.Accounts.picture;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Accounts.start();
    }

    @Test
    public void setEditsNicknameAndUploadsACroppedAvatar() throws Exception {
        JsonObject user = logIn("13900000002");
        MineActivity mine = open(MineActivity.class, null);
        SetActivity set = open(SetActivity.class, null);
        TestServer.waitFor(() -> set.ossToken != null);

        click(set, R.id.tv_nickname);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_name)).setText("云帆新名");
        dialog.findViewById(R.id.tv_confirm).performClick();
        TestServer.waitFor(() -> "云帆新名".equals(user.get("nickname").getAsString()));
        TestServer.waitFor(() -> "云帆新名".equals(((TextView) set.findViewById(R.id.tv_nickname)).getText().toString()));
        assertEquals("云帆新名", UserSession.getNickname());
        // Set posts UserInfoUpdated; Mine, open beneath it, shows the new name at once.
        assertEquals("云帆新名", ((TextView) mine.findViewById(R.id.tv_nickname)).getText().toString());

        // Avatar: picked from the gallery, cropped square by uCrop, uploaded, then saved on the profile.
        click(set, R.id.iv_avatar);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_option_first_action).performClick();
        answer(set, new Intent().setData(picture("gallery.jpg")));
        Intent crop = shadowOf(set).peekNextStartedActivityForResult().intent;
        Uri cropped = crop.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        Files.write(Paths.get(cropped.getPath()), "cropped avatar".getBytes());
        answer(set, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, cropped));
        TestServer.waitFor(() -> !user.get("avatar").getAsString().isEmpty());
        String avatar = user.get("avatar").getAsString();
        assertEquals(avatar, UserSession.getHeader());
        try (InputStream in = new URL(avatar).openStream()) {
            assertArrayEquals("cropped avatar".getBytes(), in.readAllBytes());
        }
    }

    @Test
    public void mineShowsTheProfileAndLogsOut() {
        logIn("13900000001");
        MineActivity mine = open(MineActivity.class, null);
        TestServer.waitFor(() -> !mine.loadingDialog.isShowing());
        assertEquals("星河科技", ((TextView) mine.findViewById(R.id.tv_nickname)).getText().toString());
        assertEquals(View.VISIBLE, mine.findViewById(R.id.layout_service).getVisibility());
        assertEquals(View.VISIBLE, mine.findViewById(R.id.iv_enterprise).getVisibility());

        click(mine, R.id.tv_btn);
        mine.logoutDialog.confirmLayout.performClick();
        assertFalse(UserSession.isLoggedIn());
        assertTrue(mine.isFinishing());
    }

    @Test
    public void cancelledAccountIsGoneAndLoggedOut() {
        logIn("13900000002");
        CancellationAccountActivity cancel = open(CancellationAccountActivity.class, null);
        assertEquals("139****0002", ((TextView) cancel.findViewById(R.id.tv_phone)).getText().toString());
        click(cancel, R.id.tv_get_code);
        ((EditText) cancel.findViewById(R.id.et_code)).setText(code("13900000002", 5));
        click(cancel, R.id.tv_btn);
        TestServer.waitFor(cancel::isFinishing);
        assertNull(server.find("users", "tel", "13900000002"));
        assertFalse(UserSession.isLoggedIn());
    }
}
