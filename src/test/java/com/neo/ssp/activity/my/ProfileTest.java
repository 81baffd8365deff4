/*
 * Tests for the account screens: settings with nickname and avatar, the Mine page, the provider
 * entry and account cancellation. Each test gets a server from Accounts.start and logs in with
 * Accounts.logIn, whose returned JsonObject is the server's live user record. The tests use it to
 * check what the screens saved and to change data behind them. Screens fetch their tokens and
 * profiles asynchronously, so tests wait for a field such as ossToken before clicking. Results
 * from pickers, the cropper and forms are fed back as activity results through Accounts.answer.
 */
package com.neo.ssp.activity.my;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.hyphenate.chat.EMClient;
import com.neo.ssp.R;
import com.neo.ssp.chat.common.enums.Status;
import com.yalantis.ucrop.UCrop;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;

import app.ui.util.UserSession;
import lib.app.core.chat.util.store.ContactInfoStore;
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
        // The chat client is logged in too, because the new nickname is also written to the chat
        // profile.
        EMClient.getInstance().login("user" + user.get("id").getAsString(), "pw", null);
        // Mine is opened first and stays beneath Set, so it can receive the update event checked
        // below.
        MineActivity mine = open(MineActivity.class, null);
        SetActivity set = open(SetActivity.class, null);
        // The avatar upload below needs ossToken, so the test waits for it.
        TestServer.waitFor(() -> set.ossToken != null);

        click(set, R.id.tv_nickname);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_name)).setText("远航新名");
        dialog.findViewById(R.id.tv_confirm).performClick();
        // The server record changes first; the label updates when the response is handled, so both
        // are awaited.
        TestServer.waitFor(() -> "远航新名".equals(user.get("nickname").getAsString()));
        TestServer.waitFor(() -> "远航新名".equals(((TextView) set.findViewById(R.id.tv_nickname)).getText().toString()));
        assertEquals("远航新名", UserSession.getNickname());
        // Set posts UserInfoUpdated; Mine, open beneath it, shows the new name at once.
        assertEquals("远航新名", ((TextView) mine.findViewById(R.id.tv_nickname)).getText().toString());
        // The chat profile takes it too, and SetSaveTask saves it as the push nickname.
        assertEquals("远航新名", ContactInfoStore.getInstance().getNickname());
        // The source is set only after the save task runs, so both the source and its value are
        // awaited before the status is read.
        TestServer.waitFor(() -> set.viewModel.flagLiveData.source != null && set.viewModel.flagLiveData.source.getValue() != null);
        assertEquals(Status.SUCCESS, set.viewModel.flagLiveData.source.getValue().status);

        // Avatar: picked from the gallery, cropped square by uCrop, uploaded, then saved on the profile.
        click(set, R.id.iv_avatar);
        // The first option picks from the gallery; answer returns the chosen image.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_option_first_action).performClick();
        answer(set, new Intent().setData(picture("gallery.jpg")));
        // peek leaves the crop request in place; its EXTRA_OUTPUT_URI is where the cropped file is
        // expected.
        Intent crop = shadowOf(set).peekNextStartedActivityForResult().intent;
        Uri cropped = crop.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        // Writes known bytes at that path, so the upload sends content the test can recognise.
        Files.write(Paths.get(cropped.getPath()), "cropped avatar".getBytes());
        answer(set, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, cropped));
        // The avatar field starts empty and is set only once the upload and the profile save have
        // succeeded.
        TestServer.waitFor(() -> !user.get("avatar").getAsString().isEmpty());
        String avatar = user.get("avatar").getAsString();
        TestServer.waitFor(() -> avatar.equals(UserSession.getHeader()));
        // Downloading the stored URL and comparing the bytes shows that the file uploaded is the
        // cropped one.
        try (InputStream in = new URL(avatar).openStream()) {
            assertArrayEquals("cropped avatar".getBytes(), in.readAllBytes());
        }
    }

    @Test
    public void aRefusedAvatarUploadSaysSoAndStopsLoading() throws Exception {
        JsonObject user = logIn("13900000002");
        SetActivity set = open(SetActivity.class, null);
        TestServer.waitFor(() -> set.ossToken != null);
        // From here on the server refuses uploads, so the crop result takes the failure path.
        TestServer.refuseUploads();
        click(set, R.id.iv_avatar);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_option_first_action).performClick();
        answer(set, new Intent().setData(picture("gallery.jpg")));
        Uri cropped = shadowOf(set).peekNextStartedActivityForResult().intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        Files.write(Paths.get(cropped.getPath()), "cropped avatar".getBytes());
        answer(set, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, cropped));
        TestServer.waitFor(() -> "上传失败".equals(ShadowToast.getTextOfLatestToast()));
        // On failure the loading dialog is closed and the profile's avatar stays empty.
        assertFalse(set.loadingDialog.isShowing());
        assertEquals("", user.get("avatar").getAsString());
    }

    @Test
    public void theCameraIsNotOpenedWhenOneOfItsPermissionsIsRefused() {
        logIn("13900000002");
        SetActivity set = open(SetActivity.class, null);
        TestServer.waitFor(() -> set.ossToken != null);
        // Storage is denied up front so that the camera option has to ask for it.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(set, R.id.iv_avatar);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_option_second_action).performClick();
        // The camera option starts a permission request first.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(set).getNextStartedActivity().getAction());
        // The user allows the camera and refuses the storage.
        set.onRequestPermissionsResult(100, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        // With one of the two denied, no camera intent is started.
        assertNull(shadowOf(set).getNextStartedActivity());
        assertEquals(set.getString(R.string.permission_camera_denied), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void mineShowsTheProfileAndLogsOut() {
        logIn("13900000001");
        MineActivity mine = open(MineActivity.class, null);
        // The loading dialog closes when the profile has loaded.
        TestServer.waitFor(() -> !mine.loadingDialog.isShowing());
        assertEquals("星河科技", ((TextView) mine.findViewById(R.id.tv_nickname)).getText().toString());
        // For this account both the service layout and the enterprise icon are shown.
        assertEquals(View.VISIBLE, mine.findViewById(R.id.layout_service).getVisibility());
        assertEquals(View.VISIBLE, mine.findViewById(R.id.iv_enterprise).getVisibility());
        // Parallel arrays: the link at index i must open the screen at the same index.
        int[] links = {R.id.tv_setting, R.id.tv_customer_service, R.id.tv_about, R.id.tv_bill};
        Class<?>[] screens = {SetActivity.class, CustomerServiceActivity.class, AboutUsActivity.class, BillActivity.class};
        for (int i = 0; i < links.length; i++) {
            click(mine, links[i]);
            assertEquals(screens[i].getName(), shadowOf(mine).getNextStartedActivity().getComponent().getClassName());
        }

        click(mine, R.id.tv_btn);
        // Confirming the logout dialog clears the session and closes Mine.
        mine.logoutDialog.confirmLayout.performClick();
        assertFalse(UserSession.isLoggedIn());
        assertTrue(mine.isFinishing());
    }

    @Test
    public void mineDrawsTheProfileItReloads() {
        // The provider row added below uses user_id "301", which must be this user's id for Mine
        // to find it.
        JsonObject user = logIn("13900000301");
        MineActivity mine = open(MineActivity.class, null);
        // The form that Mine opens sends an application; the nickname changes meanwhile.
        click(mine, R.id.tv_to_service);
        JsonObject provider = new JsonObject();
        provider.addProperty("user_id", "301");
        provider.addProperty("status", "1");
        // The row is inserted while the form is open, as if the application had been sent; status
        // "1" shows as under review.
        server.table("providers").add(provider);
        user.addProperty("nickname", "张三丰");
        // An empty result closes the form; Mine then reloads the profile and draws both the review
        // status and the changed nickname.
        answer(mine, new Intent());
        TestServer.waitFor(() -> "资料审核中".equals(mine.tvHint.getText().toString()));
        assertEquals("张三丰", mine.tvNickname.getText().toString());
        // In review, the entry opens no form.
        click(mine, R.id.tv_to_service);
        // While the application is under review, the entry starts nothing.
        assertNull(shadowOf(mine).getNextStartedActivityForResult());
    }

    @Test
    public void cancelledAccountIsGoneAndLoggedOut() {
        logIn("13900000002");
        CancellationAccountActivity cancel = open(CancellationAccountActivity.class, null);
        // The number is shown masked: the first three and last four digits are kept.
        assertEquals("139****0002", ((TextView) cancel.findViewById(R.id.tv_phone)).getText().toString());
        click(cancel, R.id.tv_get_code);
        ((EditText) cancel.findViewById(R.id.et_code)).setText(code("13900000002", 5));
        click(cancel, R.id.tv_btn);
        TestServer.waitFor(cancel::isFinishing);
        // The user row is gone from the server, and the local session is logged out.
        assertNull(server.find("users", "tel", "13900000002"));
        assertFalse(UserSession.isLoggedIn());
    }
}
