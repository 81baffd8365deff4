/*
 * Turns the result of a RoomSQLiteQuery supplied at construction into a list of EaseUser objects,
 * running it on the given UserDaoImpl's database. No SQL or arguments live here. call() opens a
 * cursor on whatever query it was given, resolves the thirteen em_users column names to indexes,
 * fills one new EaseUser per row, and closes the cursor in finally. The query outlives each call
 * and is released only from finalize, so repeated calls run the same query again.
 */
package app.db.dao;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import com.hyphenate.easeui.domain.EaseUser;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Shaped like ContactUsersCallable; only the query handed to the constructor decides which rows
 * come back.
 */
public class VisibleUsersCallable implements Callable<List<com.hyphenate.easeui.domain.EaseUser>> {
  /**
   * Read only through dao.__db in call().
   */
  public final UserDaoImpl dao;

  /**
   * Final and owned by this instance; released in finalize, never in call().
   */
  public final RoomSQLiteQuery query;

  public VisibleUsersCallable(UserDaoImpl dao, RoomSQLiteQuery query) {
    this.dao = dao;
    this.query = query;
  }

  /**
   * Ties release of the query to garbage collection of this object, so the moment of release is
   * not fixed. The annotation hides the deprecation warning that finalize carries.
   */
  @SuppressWarnings("deprecation")
  @Override
  public void finalize() {
    query.release();
  }

  /**
   * Never returns null: no matching rows gives an empty list. A selected column missing by name
   * throws from getColumnIndexOrThrow.
   */
  @Override
  public List<com.hyphenate.easeui.domain.EaseUser> call() throws Exception {
    // Unlike the UserDaoImpl reads, no __db.assertNotSuspendingTransaction() call comes before this read.
    final Cursor _cursor = DBUtil.query(dao.__db, query, false, null);
    // Everything after the cursor opens sits in this try, so a throw from a lookup or a setter
    // still closes the cursor.
    try {
      // Name lookups happen once per call, not per row; the loop below then reads by index.
      final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
      final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
      final int _cursorIndexOfInitialLetter = CursorUtil.getColumnIndexOrThrow(_cursor, "initialLetter");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfContact = CursorUtil.getColumnIndexOrThrow(_cursor, "contact");
      final int _cursorIndexOfLastModifyTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModifyTimestamp");
      final int _cursorIndexOfModifyInitialLetterTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "modifyInitialLetterTimestamp");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
      final int _cursorIndexOfSign = CursorUtil.getColumnIndexOrThrow(_cursor, "sign");
      final int _cursorIndexOfBirth = CursorUtil.getColumnIndexOrThrow(_cursor, "birth");
      final int _cursorIndexOfExt = CursorUtil.getColumnIndexOrThrow(_cursor, "ext");
      // Capacity set from the cursor's row count, zero giving an empty list.
      final List<com.hyphenate.easeui.domain.EaseUser> _result = new ArrayList<com.hyphenate.easeui.domain.EaseUser>(_cursor.getCount());
      // The cursor starts before the first row, so the first moveToNext lands on row one and the
      // loop ends after the last.
      while (_cursor.moveToNext()) {
        final com.hyphenate.easeui.domain.EaseUser _item;
        _item = new com.hyphenate.easeui.domain.EaseUser();
        final String _tmpUsername;
        _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
        _item.setUsername(_tmpUsername);
        final String _tmpNickname;
        _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
        _item.setNickname(_tmpNickname);
        final String _tmpInitialLetter;
        _tmpInitialLetter = _cursor.getString(_cursorIndexOfInitialLetter);
        _item.setInitialLetter(_tmpInitialLetter);
        final String _tmpAvatar;
        _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        _item.setAvatar(_tmpAvatar);
        final int _tmpContact;
        _tmpContact = _cursor.getInt(_cursorIndexOfContact);
        _item.setContact(_tmpContact);
        final long _tmpLastModifyTimestamp;
        _tmpLastModifyTimestamp = _cursor.getLong(_cursorIndexOfLastModifyTimestamp);
        _item.setLastModifyTimestamp(_tmpLastModifyTimestamp);
        final long _tmpModifyInitialLetterTimestamp;
        _tmpModifyInitialLetterTimestamp = _cursor.getLong(_cursorIndexOfModifyInitialLetterTimestamp);
        _item.setModifyInitialLetterTimestamp(_tmpModifyInitialLetterTimestamp);
        final String _tmpEmail;
        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        _item.setEmail(_tmpEmail);
        final String _tmpPhone;
        _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
        _item.setPhone(_tmpPhone);
        final int _tmpGender;
        _tmpGender = _cursor.getInt(_cursorIndexOfGender);
        _item.setGender(_tmpGender);
        final String _tmpSign;
        _tmpSign = _cursor.getString(_cursorIndexOfSign);
        _item.setSign(_tmpSign);
        final String _tmpBirth;
        _tmpBirth = _cursor.getString(_cursorIndexOfBirth);
        _item.setBirth(_tmpBirth);
        final String _tmpExt;
        _tmpExt = _cursor.getString(_cursorIndexOfExt);
        _item.setExt(_tmpExt);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Only the cursor is closed here; the query stays acquired for later calls until finalize.
      _cursor.close();
    }
  }
}
