/*
 * A Robolectric test used as a screen runner. It starts StubServer and points the app's base URL
 * at it, builds the activity named by a system property, lets the main looper run, and follows the
 * activities each screen starts. Each of five rounds builds the pending activity, runs the looper
 * in ten 100 ms steps, then takes the next started intent, so a chain of up to five screens can
 * open. At the end it prints the built activities, draws the last one's window into a bitmap and
 * writes it as a PNG under target/screens.
 */
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.neo.ssp.application.MyApplication;
import com.neo.ssp.network.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (README): the host's part. Starts the stand-in server, points the app at it, launches
 * the activity named by -Dactivity (the launcher by default), with the string extras of -Dextras,
 * in Robolectric, runs the main looper a few seconds while following the activities it starts, then
 * prints what is shown and saves a PNG.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        StubServer server = StubServer.start();
        Constants.getInstance().baseUrl = server.url();
        String name = System.getProperty("activity", "com.neo.ssp.activity.SplashActivity");
        // The launcher sets this for the screens behind it; a screen named here starts behind it.
        MyApplication.networkType = 0;
        List<Activity> stack = new ArrayList<>();
        // Class.forName throws when the name is not a class on the test classpath, which fails the
        // run before any screen is built.
        Intent next = new Intent(RuntimeEnvironment.getApplication(), Class.forName(name));
        // -Dextras=key=value,key=value: string extras of the launched intent, as its caller would give.
        for (String extra : System.getProperty("extras", "").split(",")) {
            // The limit of 2 keeps any later '=' in the value, e.g. url=a=b gives key url and
            // value a=b; an empty property yields one empty entry, which is skipped.
            String[] pair = extra.split("=", 2);
            if (pair.length == 2) {
                next.putExtra(pair[0], pair[1]);
            }
        }
        for (int second = 0; second < 5; second++) {
            // next is null when the previous round started nothing, so no activity is built in
            // that round.
            if (next != null) {
                // setup takes the activity through create, start and resume to visible, so its
                // views exist and are laid out.
                stack.add(Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                        .asSubclass(Activity.class), next).setup().get());
            }
            for (int tick = 0; tick < 10; tick++) {
                ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
                // The looper step advances the clock, while the real sleep gives background
                // threads, such as network calls to the server, time to answer.
                Thread.sleep(100);
            }
            // Takes the next recorded started intent, or null when none is left.
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        // The last activity built counts as shown, even if it has finished.
        Activity shown = stack.get(stack.size() - 1);
        for (Activity activity : stack) {
            System.out.println("stack: " + activity.getClass().getName() + (activity.isFinishing() ? " (finished)" : ""));
        }
        System.out.println("shown: " + shown.getClass().getName());
        View root = shown.getWindow().getDecorView();
        // The bitmap is at least 1×1, because one of zero width or height cannot be created, e.g.
        // when the window was never laid out.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory the test runs in.
        File file = new File("target/screens/" + shown.getClass().getSimpleName() + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + file);
        server.stop();
    }
}
