/*
 * Registered for activity callbacks, it keeps one counter that rises on every start and falls on
 * every stop; the other callbacks do nothing.
 */
package lib.app.core.chat.util.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Counts the started activities: the app is in the foreground while startedCount is above 0
 * and in the background when it is 0.
 */
public class AppLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    /**
     * Updated only from the activity callbacks, which Android delivers on the main thread.
     */
    public int startedCount;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The guard keeps the count at zero or above even when a stop arrives for a start that was
        // never counted, e.g. when this was registered after an activity had started.
        if (startedCount > 0) {
            startedCount--;
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
