package testsupport;


import com.neo.ssp.network.Constants;

import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.upload.OssUploader;
import stubserver.StubServer;

/**
 * What the tests share: a fresh stand-in server for each test, with the app pointed at it, and a
 * wait that runs the main looper while answers come back from the server's threads.
 */
public final class TestServer {
    public static StubServer server;

    public static StubServer start() throws IOException {
        if (server != null) {
            server.stop();
        }
        server = StubServer.start();
        Constants.getInstance().baseUrl = server.url();
        // A host name, not an IP: for an IP endpoint the OSS SDK wants a Host header
        // (ClientConfiguration.ipWithHeader) that OssUploader does not give.
        OssUploader.endpoint = server.url().replaceFirst("/$", "").replace("127.0.0.1", "localhost");
        return server;
    }

    /** Runs the main looper until the condition holds; fails after twenty seconds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            idle(20);
        }
    }

    /** Lets time pass on the main looper and on the server's threads. */
    public static void idle(long millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        ShadowLooper.shadowMainLooper().idle();
    }
}
