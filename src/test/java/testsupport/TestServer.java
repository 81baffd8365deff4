/*
 * Gives each test a fresh server and resets the static state the app keeps across tests, then
 * points the app's base URL and upload endpoint at that server. Tests call start before opening
 * any screen. waitFor and idle let work finish: the app handles answers on the main looper, which
 * Robolectric runs only when told to, while the server answers on its own threads, so both need
 * time. refuseUploads replaces only the upload endpoint, and it must come after start, which would
 * otherwise overwrite it.
 */
package testsupport;


import com.hyphenate.chat.EMClient;
import com.sun.net.httpserver.HttpServer;
import com.neo.ssp.application.MyApplication;
import com.neo.ssp.network.Constants;

import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.ui.util.PrefStore;
import butterknife.internal.DebouncingOnClickListener;
import common.util.AppUtils2;
import app.upload.OssUploader;
import stubserver.StubServer;

/**
 * What the tests share: a fresh stand-in server and fresh app stores for each test, with the app
 * pointed at the server, and a wait that runs the main looper while answers come back from the server's threads.
 */
public final class TestServer {
    /**
     * The last server started; start stops it before replacing it, so only one runs at a time.
     */
    public static StubServer server;

    public static StubServer start() throws IOException {
        if (server != null) {
            server.stop();
        }
        server = StubServer.start();
        // Each test has a fresh application: the app's stores are opened again on it.
        PrefStore.infoInstance = null;
        PrefStore.commonInstance = null;
        // The launch screen, which refuses under Robolectric, leaves this set for the screens after it.
        MyApplication.networkType = 0;
        // A tap shortly before the previous test ended must not swallow this test's taps: the
        // pay button's own debounce, and the bindings' clicks whose re-enabling was queued on the
        // previous test's looper.
        AppUtils2.lastClickTime = 0;
        // Nobody is logged in to the chat when a test begins (the stand-in keeps the login in the app's storage).
        EMClient.getInstance().logout(true, null);
        // Butter Knife keeps one static enabled flag for all its click bindings; a tap clears it
        // until a posted task sets it back, so it is forced on here through reflection.
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            // A missing field means the library's internals differ, so setup fails outright rather
            // than leaving taps blocked.
            throw new IllegalStateException(e);
        }
        Constants.getInstance().baseUrl = server.url();
        OssUploader.endpoint = server.url().replaceFirst("/$", "");
        return server;
    }

    /** Points uploads at a server that refuses every object with an OSS error, as a denied put is answered. */
    public static void refuseUploads() throws IOException {
        // Port 0 lets the system pick a free port, which is read back below for the endpoint.
        HttpServer refusing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        refusing.createContext("/", exchange -> {
            byte[] body = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>AccessDenied</Code>"
                    + "<Message>denied</Message><RequestId>1</RequestId><HostId>127.0.0.1</HostId></Error>").getBytes();
            exchange.getResponseHeaders().set("Content-Type", "application/xml");
            // The 403 status is sent with the body's length as a fixed content length, before the
            // body is written.
            exchange.sendResponseHeaders(403, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        refusing.start();
        OssUploader.endpoint = "http://127.0.0.1:" + refusing.getAddress().getPort();
    }

    /** Runs the main looper until the condition holds; fails after twenty seconds. */
    public static void waitFor(BooleanSupplier condition) {
        // The deadline is measured in wall-clock time, not in looper time.
        long end = System.currentTimeMillis() + 20000;
        // The condition is checked before the first idle, so one that already holds returns at
        // once without running the looper.
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            // Each round gives 20 ms to both the looper and the server.
            idle(20);
        }
    }

    /** Lets time pass on the main looper and on the server's threads. */
    public static void idle(long millis) {
        // Advances the main looper's clock by millis and runs the tasks due within that span, such
        // as delayed posts.
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
        try {
            // A real sleep, so the server's threads, which the looper does not drive, have time to
            // answer.
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // Restores the interrupt flag for the caller instead of dropping it.
            Thread.currentThread().interrupt();
        }
        // Runs whatever the server's answers posted to the main looper during the sleep.
        ShadowLooper.shadowMainLooper().idle();
    }
}
