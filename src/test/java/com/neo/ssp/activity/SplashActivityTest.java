/*
 * Drives the app's cold start under Robolectric: the runner creates the application object, then
 * the launcher activity is built and its signature check and permission callback are exercised.
 * Each test starts a fresh TestServer and drops the cached PrefStore instances so no preference
 * state carries over between tests.
 */
package com.neo.ssp.activity;

import android.Manifest;
import android.content.pm.PackageManager;

import com.neo.ssp.R;
import com.neo.ssp.application.MyApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.ui.util.PrefStore;
import testsupport.TestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start as Android runs it: MyApplication, then the launcher SplashActivity and its check. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        // Both cached stores are cleared so the next PrefStore access builds new instances instead
        // of reusing those a previous test filled.
        PrefStore.infoInstance = null;
        PrefStore.commonInstance = null;
    }

    @Test
    public void theAppStartsAndTheLauncherRefusesAnUnsignedBuild() {
        // MyApplication.onCreate ran to its end: the uncaught-exception handler is set near the end.
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        assertSame(app, MyApplication.getInstance());
        assertSame(app, Thread.getDefaultUncaughtExceptionHandler());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Lets the work the activity posted during setup run before its outcome is checked.
        TestServer.idle(50);

        // This build is not signed with the app's key: the launcher says so and closes.
        assertEquals(app.getString(R.string.signature_invalid), ShadowToast.getTextOfLatestToast());
        assertTrue(splash.isFinishing());
        assertNull(splash.agreementDialog);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void theStorageAnswerGoesOnToTheHomeScreenAndOnlyADenialIsExplained() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

        // 101 is the request code the activity answers, here with both storage permissions
        // granted. The failed signature check in setup starts nothing, as the first test shows, so
        // the start seen below comes from this callback.
        splash.onRequestPermissionsResult(101, storage, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // Idles 1600 ms so a start the callback posts with a delay has run before the intent queue
        // is read.
        TestServer.idle(1600);
        assertNotEquals(app.getString(R.string.permission_file_rationale), ShadowToast.getTextOfLatestToast());
        // getNextStartedActivity removes the intent it returns, so the check after the denial sees
        // only the start that the denial caused.
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        splash.onRequestPermissionsResult(101, storage, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        TestServer.idle(1600);
        // Only the denial shows the rationale toast, yet it still goes on to MainActivity.
        assertEquals(app.getString(R.string.permission_file_rationale), ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
