/*
 * Static helpers shared by the provider tests. They work against TestServer.server and
 * Robolectric's shadows. click, open, next and pickPicture idle the stub server after acting, so
 * that asynchronous requests answer before the caller asserts. logIn is meant to run before any
 * screen opens, because it prepares the session, the network state and the permissions the screens
 * read.
 */
package com.neo.ssp.activity.service;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import app.ui.util.ToastUtils;
import app.ui.util.UserSession;
import com.neo.ssp.application.MyApplication;
import testsupport.TestServer;

import static org.robolectric.Shadows.shadowOf;

/** What the provider tests share: logging in, opening screens, typing, clicking, picking pictures. */
public final class Providers {

    /**
     * Logs in as the server's user with this id, writing what UserSession.saveLogin writes. The
     * screens start behind the splash screen, which has found the network by then.
     */
    public static JsonObject logIn(String userId) {
        MyApplication.networkType = 0;
        ToastUtils.imageDir(RuntimeEnvironment.getApplication());
        JsonObject user = TestServer.server.find("users", "id", userId);
        // The user's server row is copied into a fastjson object and given the token from the stub
        // server's login, so later requests carry a token that server issued.
        JSONObject data = JSONObject.parseObject(user.toString());
        data.put("token", TestServer.server.login(user));
        UserSession.saveLogin(data);
        Application app = RuntimeEnvironment.getApplication();
        // The permissions are granted up front, so screens that use storage, the camera or the
        // phone do not stop at a permission request.
        shadowOf(app).grantPermissions("android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA", "android.permission.CALL_PHONE");
        return user;
    }

    /**
     * With null extras the intent is a plain launch of the activity.
     */
    public static <T extends Activity> T open(Class<T> type, Bundle extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        if (extras != null) {
            intent.putExtras(extras);
        }
        return open(type, intent);
    }

    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume. The 50 ms idle lets
        // requests made on startup answer.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        TestServer.idle(50);
        return activity;
    }

    /** The screen the activity started last, opened as the app would. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent from the queue. When the started class
        // differs, the assertion reports which class was started instead.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (!type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("started " + intent.getComponent().getClassName());
        }
        return open(type, intent);
    }

    public static void click(View view) {
        view.performClick();
        TestServer.idle(50);
    }

    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /**
     * A single setText replaces the text at once, so any TextWatcher on the field sees the
     * finished value in one change.
     */
    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Returns the latest dialog shown anywhere in the app, not just in one activity. A helper that
     * dismisses a dialog leaves it as the latest.
     */
    public static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The first view under root whose text is this. */
    public static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The list row that holds the view. */
    public static View rowOf(View view) {
        // Climbs the parents until the next parent is a RecyclerView, so the view passed in must
        // lie inside one.
        while (!(view.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Answers the activity's last request for a result as the gallery does: a picture file. */
    public static void pickPicture(Activity activity, String name) throws Exception {
        File file = new File(System.getProperty("java.io.tmpdir"), name);
        // Adding System.nanoTime() gives every pick different bytes, even when the same file name
        // is reused.
        Files.write(file.toPath(), ("picture " + name + System.nanoTime()).getBytes());
        // Answers the last activity started for a result with RESULT_OK and the file's Uri as
        // data, the shape a gallery pick returns.
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        TestServer.idle(50);
    }
}
