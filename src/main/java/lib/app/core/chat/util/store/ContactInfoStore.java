/*
 * A process-wide singleton over one preferences file: init creates it from the application
 * context, and the getters and setters read and write two string keys.
 */
package lib.app.core.chat.util.store;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The chat profile of the signed-in user (nickname and avatar) kept in shared preferences.
 * init must run first (MyApplication.onCreate does).
 */
public class ContactInfoStore {
    public static ContactInfoStore instance;

    public final SharedPreferences prefs;

    public ContactInfoStore(Context context) {
        prefs = context.getSharedPreferences("chat_profile", Context.MODE_PRIVATE);
    }

    public static synchronized void init(Context context) {
        if (instance == null) {
            // The application context is kept, so the static instance holds no activity; later
            // init calls are ignored.
            instance = new ContactInfoStore(context.getApplicationContext());
        }
    }

    public static ContactInfoStore getInstance() {
        // Null until init has run.
        return instance;
    }

    public void setNickname(String nickname) {
        // apply writes to disk in the background, and a read right after already sees the new
        // value.
        prefs.edit().putString("nickname", nickname).apply();
    }

    public String getNickname() {
        // Null when never set.
        return prefs.getString("nickname", null);
    }

    public void setAvatar(String avatar) {
        prefs.edit().putString("avatar", avatar).apply();
    }

    public String getAvatar() {
        return prefs.getString("avatar", null);
    }
}
