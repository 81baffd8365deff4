/*
 * Keeps weak references to Activities grouped under string names so that a whole group can be
 * closed at once. BasePresenter uses finishExceptMain when a session expires. The finish methods
 * name three fixed groups: "activity", "main" and "login". register accepts any name.
 */
package app.activity;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ActivityStack {

    public volatile static ActivityStack instance = null;

    /**
     * Double-checked locking on the volatile field creates the single instance lazily, on first
     * use.
     */
    public static ActivityStack getInstance(){
        if (instance == null){
            synchronized (ActivityStack.class){
                if (instance == null){
                    instance = new ActivityStack();
                }
            }
        }
        return instance;
    }

    // Activities grouped by name, held weakly
    public static Map<String, Set<WeakReference<Activity>>> activityMap = new HashMap<>();

    /**
     * WeakReference does not override equals, so registering the same Activity twice stores two
     * entries.
     */
    public synchronized void register(String groupName, Activity activity){
        Set<WeakReference<Activity>> set = activityMap.get(groupName);
        if (set == null){
            set = new HashSet<>();
            activityMap.put(groupName, set);
        }
        set.add(new WeakReference<>(activity));
    }

    /**
     * Closes the "activity" and "login" groups and leaves the "main" group open.
     */
    public synchronized void finishExceptMain(){
        try {
            finishGroup("activity");
            finishGroup("login");
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public synchronized void finishAll(){
        try {
            finishGroup("activity");
            finishGroup("main");
            finishGroup("login");
            // Only finishAll empties the map; finishGroup keeps every entry, including references
            // already cleared.
            activityMap.clear();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Names never registered are ignored, and references whose Activity is gone are skipped.
     */
    public synchronized void finishGroup(String groupName){
        Set<WeakReference<Activity>> set = activityMap.get(groupName);
        if (set != null){
            for (WeakReference<Activity> activity : set){
                if (activity.get() != null){
                    activity.get().finish();
                }
            }
        }
    }
}
