/*
 * Typed wrapper over two SharedPreferences files: type 0 opens common_info and type 1 opens info,
 * and each is kept as one lazily created instance. get picks the typed getter from the default's
 * class. put picks the typed setter from the value's class and commits at once; errors in either
 * are swallowed.
 */
package app.ui.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.neo.ssp.application.MyApplication;

public class PrefStore {
    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;
    public static PrefStore infoInstance = null;
    public static PrefStore commonInstance = null;

    @SuppressLint("CommitPrefEdits")
    public PrefStore(int type) {
        if (type == 0) {
            prefs = MyApplication.appContext.getSharedPreferences("common_info", Context.MODE_PRIVATE);
        } else if (type == 1) {
            prefs = MyApplication.appContext.getSharedPreferences("info", Context.MODE_PRIVATE);
        }
        // One editor is kept and reused by every put and clear on this store.
        editor = prefs.edit();
    }

    public static PrefStore getInstance(int type) {
        // Type 0 returns the common_info instance; any other value takes the info instance branch.
        if (type == 0) {
            if (commonInstance == null) {
                synchronized (PrefStore.class) {
                    if (commonInstance == null) {
                        commonInstance = new PrefStore(type);
                    }
                }
            }
            return commonInstance;
        } else {
            if (infoInstance == null) {
                synchronized (PrefStore.class) {
                    if (infoInstance == null) {
                        infoInstance = new PrefStore(type);
                    }
                }
            }
            return infoInstance;
        }
    }

    public void clear() {
        editor.clear();
        // commit writes synchronously, so every key in this file is gone once clear returns.
        editor.commit();
    }

    public Object get(String key, Object defaultObject) {
        try {
            // The default's class chooses the type read: get("isLogin", false) reads a boolean. A
            // stored value of another type throws ClassCastException, which is caught, and the
            // default is returned; a null default is returned without reading.
            if (defaultObject instanceof String) {
                return prefs.getString(key, (String) defaultObject);
            } else if (defaultObject instanceof Integer) {
                return prefs.getInt(key, (Integer) defaultObject);
            } else if (defaultObject instanceof Boolean) {
                return prefs.getBoolean(key, (Boolean) defaultObject);
            } else if (defaultObject instanceof Float) {
                return prefs.getFloat(key, (Float) defaultObject);
            } else if (defaultObject instanceof Long) {
                return prefs.getLong(key, (Long) defaultObject);
            } else {
                return defaultObject;
            }
        } catch (Exception e) { }
        return defaultObject;
    }

    public void put(String key, Object object) {
        try {
            if (object instanceof String) {
                editor.putString(key, (String) object);
            } else if (object instanceof Integer) {
                editor.putInt(key, (Integer) object);
            } else if (object instanceof Boolean) {
                editor.putBoolean(key, (Boolean) object);
            } else if (object instanceof Float) {
                editor.putFloat(key, (Float) object);
            } else if (object instanceof Long) {
                editor.putLong(key, (Long) object);
            } else {
                // Null is stored as an empty string and any other object as its toString, so it
                // reads back only with a String default.
                if (null == object) {
                    editor.putString(key, "");
                } else {
                    editor.putString(key, object.toString());
                }
            }
            editor.commit();
        } catch (Exception e) { }
    }
}
