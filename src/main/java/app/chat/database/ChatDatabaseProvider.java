package app.chat.database;

import android.content.Context;
import android.text.TextUtils;

import androidx.room.Room;

import com.hyphenate.chat.EMClient;
import com.neo.ssp.chat.common.db.AppDatabase;

import app.db.dao.UserDaoImpl;
import app.db.dao.UserQueryContract;

/**
 * Opens the chat database of the signed-in chat user ("em_" + user name + ".db"), and another
 * one when a different user signs in. With no chat user signed in there is no database and the
 * DAO getters return null.
 */
public class ChatDatabaseProvider {
    public static ChatDatabaseProvider instance;

    public final Context context;
    public AppDatabase database;
    public String databaseUser;

    public ChatDatabaseProvider(Context context) {
        this.context = context;
    }

    public static synchronized ChatDatabaseProvider getInstance(Context context) {
        if (instance == null) {
            instance = new ChatDatabaseProvider(context.getApplicationContext());
        }
        return instance;
    }

    public synchronized AppDatabase getDatabase() {
        String user = EMClient.getInstance().getCurrentUser();
        if (TextUtils.isEmpty(user)) {
            return null;
        }
        if (database == null || !user.equals(databaseUser)) {
            if (database != null) {
                database.close();
            }
            database = Room.databaseBuilder(context, AppDatabase.class, "em_" + user + ".db")
                    .allowMainThreadQueries()
                    .build();
            databaseUser = user;
        }
        return database;
    }

    public UserDaoImpl userDao() {
        AppDatabase db = getDatabase();
        return db != null ? db.userDao() : null;
    }

    public UserQueryContract userQueryDao() {
        AppDatabase db = getDatabase();
        return db != null ? db.userQueryDao() : null;
    }
}
