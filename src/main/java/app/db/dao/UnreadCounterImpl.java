package app.db.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

/**
 * Counts the invitations and applications in em_invite_message that are not read yet.
 */
public final class UnreadCounterImpl implements UserQueryContract {
  public final RoomDatabase __db;

  public UnreadCounterImpl(RoomDatabase __db) {
    this.__db = __db;
  }

  public int getCount() {
    final String _sql = "select count(*) from em_invite_message where isUnread = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, 1);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
