/*
 * Listens to activity callbacks and keeps two records: a creation-ordered list of weak references,
 * added on create and pruned on destroy, and a weak reference to the last resumed activity. Weak
 * references let an activity be collected even if its destroy callback is missed, and the pruning
 * drops such cleared entries.
 */
package lib.app.core.tracker;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Follows the app's activities from creation to destruction, in the order they were created,
 * and which one is on top (last resumed). Activities are held weakly.
 */
public class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    public final Context context;
    public final List<WeakReference<Activity>> activities = new ArrayList<>();
    /**
     * Null at first and after the top activity is destroyed; pausing does not clear it.
     */
    public WeakReference<Activity> top;

    public ActivityTracker(Context context) {
        this.context = context;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(new WeakReference<>(activity));
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        top = new WeakReference<>(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Walking from the end lets remove(i) run without skipping the next entry; cleared
        // references are removed along the way.
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity a = activities.get(i).get();
            if (a == null || a == activity) {
                activities.remove(i);
            }
        }
        // Cleared only if the destroyed activity is still the top one, since a newer activity may
        // already have resumed.
        if (top != null && top.get() == activity) {
            top = null;
        }
    }
}
