/*
 * Shared steps for the account tests: a server with login state cleared and permissions granted, a
 * way to log in without the screens, and helpers that open, click and answer activities. After
 * each of these the helpers idle briefly so posted work has run. SMS codes are read from the
 * server's smsCodes map, keyed by phone and purpose.
 */
package com.neo.ssp.activity.my;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;

import app.ui.util.PrefStore;
import app.ui.util.UserSession;
import stubserver.AccountRoutes;
import stubserver.StubServer;
import testsupport.TestServer;

import static org.robolectric.Shadows.shadowOf;

/** What the account tests share: logging in as the server's user, and the screens' steps. */
public final class Accounts {

    /** A fresh server with no one logged in, and the permissions the pickers and the hotline ask for. */
    public static StubServer start() throws Exception {
        StubServer server = TestServer.start();
        // PrefStore 1 holds the login state, so clearing it means no one is logged in.
        PrefStore.getInstance(1).clear();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.CALL_PHONE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return server;
    }

    /** Logs in as the user with this phone, writing what UserSession.saveLogin writes. */
    public static JsonObject logIn(String tel) {
        JsonObject user = TestServer.server.find("users", "tel", tel);
        // The Gson object is turned into text and parsed again as a fastjson object, the form
        // saveLogin takes.
        UserSession.saveLogin(JSON.parseObject(AccountRoutes.loggedIn(TestServer.server, user).toString()));
        return user;
    }

    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        // Idles 50 ms so the work the activity posts during setup has run before it is returned.
        TestServer.idle(50);
        return controller.get();
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        TestServer.idle(50);
    }

    /** The SMS code the server sent to the phone for the purpose (see AccountRoutes). */
    public static String code(String tel, int type) {
        // The key is tel + ":" + type, e.g. 13900000001:6 for the SMS login; waiting covers a code
        // that is sent asynchronously.
        TestServer.waitFor(() -> TestServer.server.smsCodes.containsKey(tel + ":" + type));
        return TestServer.server.smsCodes.get(tel + ":" + type);
    }

    /** A picture file, as the gallery or the crop screen hands one back. */
    public static Uri picture(String name) throws Exception {
        File file = new File(System.getProperty("java.io.tmpdir"), name);
        // nanoTime makes each file's content differ, so two pictures with the same name still hold
        // different bytes.
        Files.write(file.toPath(), ("picture " + name + System.nanoTime()).getBytes());
        return Uri.fromFile(file);
    }

    /** Answers the activity's last request for a result as the screen it opened would. */
    public static Intent answer(Activity activity, Intent data) {
        // Takes, and so removes, the activity's next for-result intent, then replies to it with
        // RESULT_OK and the given data, which may be null.
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, data);
        TestServer.idle(50);
        return started;
    }
}
