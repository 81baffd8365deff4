/*
 * Declares the Room database of the chat module with three DAO accessors, which AppDatabase_Impl
 * implements so that each returns one lazily made instance.
 */
package com.neo.ssp.chat.common.db;

import androidx.room.RoomDatabase;

import app.db.dao.AppKeyDaoImpl;
import app.db.dao.UnreadCounterImpl;
import app.db.dao.UserDaoImpl;

/**
 * The chat database; Room builds it as AppDatabase_Impl.
 */
public abstract class AppDatabase extends RoomDatabase {
    public abstract UserDaoImpl userDao();

    public abstract AppKeyDaoImpl appKeyDao();

    public abstract UnreadCounterImpl userQueryDao();
}
