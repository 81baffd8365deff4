/*
 * Backs AppDatabase with a SQLite open helper whose create, check and migrate steps come from
 * AppDatabaseMigration, plus an invalidation tracker over the four chat tables and lazily built
 * DAOs. Room calls createOpenHelper and createInvalidationTracker while it builds the database.
 * After that, the DAO accessors may be called from any thread, and each returns one shared
 * instance. clearAllTables empties all four tables in a single transaction.
 */
package com.neo.ssp.chat.common.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.chat.database.AppDatabaseMigration;
import app.db.dao.AppKeyDaoImpl;
import app.db.dao.UnreadCounterImpl;
import app.db.dao.UserDaoImpl;

import java.util.HashMap;
import java.util.Set;

/**
 * The Room implementation of AppDatabase: its schema is created and checked by
 * AppDatabaseMigration, and its DAOs are made once each.
 */
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Null until the matching accessor first runs. Volatile so that the unlocked first check of
     * the double-checked locking sees a fully built object and not a half-made one.
     */
    public volatile UserDaoImpl _userDao;
    public volatile AppKeyDaoImpl _appKeyDao;
    public volatile UnreadCounterImpl _unreadCounter;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // RoomOpenHelper checks this string against the identity hash recorded in the database
        // file when it opens the file.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new AppDatabaseMigration(this, 1), "674594264705153f26e2d2855d291746");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Observers hear only about changes to these four tables, which are the same four that
        // clearAllTables empties.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "em_users", "em_invite_message", "em_msg_type", "app_key");
    }

    @Override
    public void clearAllTables() {
        // Throws if called on the main thread, so this method must run on a worker thread.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        // If any DELETE throws, setTransactionSuccessful is skipped and endTransaction in the
        // finally block rolls back all four deletes together.
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `em_users`");
            _db.execSQL("DELETE FROM `em_invite_message`");
            _db.execSQL("DELETE FROM `em_msg_type`");
            _db.execSQL("DELETE FROM `app_key`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
        }
    }

    @Override
    public UserDaoImpl userDao() {
        if (_userDao == null) {
            synchronized (this) {
                if (_userDao == null) {
                    _userDao = new UserDaoImpl(this);
                }
            }
        }
        return _userDao;
    }

    @Override
    public AppKeyDaoImpl appKeyDao() {
        if (_appKeyDao == null) {
            synchronized (this) {
                if (_appKeyDao == null) {
                    _appKeyDao = new AppKeyDaoImpl(this);
                }
            }
        }
        return _appKeyDao;
    }

    @Override
    public UnreadCounterImpl userQueryDao() {
        if (_unreadCounter == null) {
            synchronized (this) {
                if (_unreadCounter == null) {
                    _unreadCounter = new UnreadCounterImpl(this);
                }
            }
        }
        return _unreadCounter;
    }
}
