/*
 * Reads and writes the em_users table on the RoomDatabase passed to the constructor. EmUserEntity
 * objects go in; EaseUser objects or username strings come out. The constructor builds one
 * insertion adapter and four fixed statements. Write methods acquire one, bind arguments, execute
 * it and release it, while each read compiles its own RoomSQLiteQuery, reads the cursor, and
 * closes or releases both. The contact column splits rows into the groups the reads filter on, and
 * lastModifyTimestamp drives the staleness query. Each public method calls
 * __db.assertNotSuspendingTransaction() before opening a cursor or transaction.
 */
package app.db.dao;

import android.database.Cursor;

import androidx.room.util.CursorUtil;
import androidx.room.RoomDatabase;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.hyphenate.easeui.domain.EaseUser;
import com.neo.ssp.chat.common.db.entity.EmUserEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Every write here runs between __db.beginTransaction() and __db.endTransaction(), with __db.setTransactionSuccessful() reached only after the
 * statement returns normally. Every read builds a new list, empty rather than null when no row
 * matches.
 */
public final class UserDaoImpl implements UserDao {
  /**
   * ContactUsersCallable and VisibleUsersCallable read this public field to run their queries on
   * the same database.
   */
  public final RoomDatabase __db;

  /**
   * Shared by insert and insertAll; its SQL and bind order are fixed in the constructor.
   */
  public final EntityInsertionAdapter<EmUserEntity> __insertionAdapterOfEmUserEntity;

  /**
   * Unconditional delete of every em_users row; acquired and released inside deleteAll.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Matches only rows whose contact is 1, so rows with contact 0 or any other value survive it.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteContactedAll;

  /**
   * Takes one username argument, bound in deleteByUsername before execution.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteByUsername;

  /**
   * Two arguments in SQL order: the new contact value first, the username second.
   */
  public final SharedSQLiteStatement __preparedStmtOfUpdateContact;

  /**
   * Each write method below acquires from the adapter and statements built here rather than
   * preparing its own SQL.
   */
  public UserDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEmUserEntity = new EntityInsertionAdapter<EmUserEntity>(__db) {
      @Override
      public String createQuery() {
        // Thirteen placeholders in this column order; bind fills positions 1 to 13 in the same order,
        // so adding or moving a column means renumbering every bind below.
        return "INSERT OR REPLACE INTO `em_users` (`username`,`nickname`,`initialLetter`,`avatar`,`contact`,`lastModifyTimestamp`,`modifyInitialLetterTimestamp`,`email`,`phone`,`gender`,`sign`,`birth`,`ext`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Each nullable string column is checked first, so a null getter value is bound as SQL NULL
      // instead of being passed to bindString.
      @Override
      public void bind(SupportSQLiteStatement stmt, EmUserEntity value) {
        if (value.getUsername() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUsername());
        }
        if (value.getNickname() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getNickname());
        }
        if (value.getInitialLetter() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getInitialLetter());
        }
        if (value.getAvatar() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAvatar());
        }
        // Positions 5, 6, 7 and 10 are bound with bindLong straight from the getters, with no null
        // branch.
        stmt.bindLong(5, value.getContact());
        stmt.bindLong(6, value.getLastModifyTimestamp());
        stmt.bindLong(7, value.getModifyInitialLetterTimestamp());
        if (value.getEmail() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getEmail());
        }
        if (value.getPhone() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getPhone());
        }
        stmt.bindLong(10, value.getGender());
        if (value.getSign() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getSign());
        }
        if (value.getBirth() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getBirth());
        }
        if (value.getExt() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getExt());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from em_users";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteContactedAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from em_users where contact = 1";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByUsername = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from em_users where username = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateContact = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update em_users set contact = ?  where username = ?";
        return _query;
      }
    };
  }

  /**
   * Returns the row ids in argument order. Because of OR REPLACE, an entity that clashes with a
   * stored row on a unique key replaces that row rather than failing.
   */
  public List<Long> insert(final EmUserEntity... users) {
    // Runs before beginTransaction, so if the check throws, no transaction has been opened.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
    	List<Long> __result = __insertionAdapterOfEmUserEntity.insertAndReturnIdsList(users);
      __db.setTransactionSuccessful();
      return __result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * List form of insert, with all rows in one transaction. If the third of five entities fails,
   * setTransactionSuccessful is skipped, and the two rows already inserted in this call are rolled
   * back with it.
   */
  public List<Long> insertAll(final List<EmUserEntity> users) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
    	List<Long> __result = __insertionAdapterOfEmUserEntity.insertAndReturnIdsList(users);
      __db.setTransactionSuccessful();
      return __result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the number of rows removed, 0 when the table was already empty.
   */
  public int deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is taken before __db.beginTransaction() and handed back through release(_stmt) in finally, after
    // __db.endTransaction(), so it is returned even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Returns how many rows were removed. A null username is bound as NULL, and username = NULL is
   * never true in SQL, so that call deletes nothing and returns 0.
   */
  public int deleteByUsername(final String username) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByUsername.acquire();
    if (username == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, username);
    }
    // Binding happens before the transaction opens; only executeUpdateDelete runs inside it.
    __db.beginTransaction();
    try {
      int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Released after endTransaction, so the statement goes back on both the normal and the
      // throwing path.
      __preparedStmtOfDeleteByUsername.release(_stmt);
    }
  }

  /**
   * Returns users whose contact is 0 or 1; a row with contact 2, for example, is left out. The row
   * mapping matches ContactUsersCallable.call, but here the query is acquired and released by the
   * method itself.
   */
  public List<com.hyphenate.easeui.domain.EaseUser> getVisibleUsers() {
    final String _sql = "select `username`, `nickname`, `initialLetter`, `avatar`, `contact`, `lastModifyTimestamp`, `modifyInitialLetterTimestamp`, `email`, `phone`, `gender`, `sign`, `birth`, `ext` from em_users where contact = 0 or contact = 1";
    // Zero bind arguments. The query object is acquired through RoomSQLiteQuery.acquire and must
    // be released, which the finally block does after closing the cursor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied, and null means no cancellation signal. The cursor
    // stays open until the finally block.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each index is resolved by name once, so a column missing from the select throws here
      // before any row is read.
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
      // Capacity is the row count; with no matches the method returns this empty list, not null.
      final List<com.hyphenate.easeui.domain.EaseUser> _result = new ArrayList<com.hyphenate.easeui.domain.EaseUser>(_cursor.getCount());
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
      _cursor.close();
      // Both the cursor and the query are handed back on every path, including a throw during
      // mapping.
      _statement.release();
    }
  }

  /**
   * Same contact filter as getVisibleUsers, but it selects only username, so each row is read at
   * index 0.
   */
  public List<String> getVisibleUsernames() {
    final String _sql = "select username from em_users where contact = 0 or contact = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item;
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Narrower than getVisibleUsers because it takes only contact = 0. A row with contact 1 appears
   * in getVisibleUsers but not here.
   */
  public List<EaseUser> getContacts() {
    final String _sql = "select `username`, `nickname`, `initialLetter`, `avatar`, `contact`, `lastModifyTimestamp`, `modifyInitialLetterTimestamp`, `email`, `phone`, `gender`, `sign`, `birth`, `ext` from em_users where contact = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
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
      final List<EaseUser> _result = new ArrayList<EaseUser>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final EaseUser _item;
        _item = new EaseUser();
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
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns usernames of rows with contact 1 whose lastModifyTimestamp plus offset is at most ts.
   * With lastModifyTimestamp 1000 and offset 500, ts 1600 selects the row (1500 <= 1600). ts 1500
   * also selects it because the test is inclusive, and ts 1400 does not.
   */
  public List<String> getStaleContactUsernames(final long offset, final long ts) {
    final String _sql = "select username from em_users where lastModifyTimestamp + ?  <= ? and contact = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // offset fills the first placeholder and ts the second, matching their order in the SQL.
    // Swapping them would change which rows count as stale.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, offset);
    _argIndex = 2;
    _statement.bindLong(_argIndex, ts);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item;
        // Index 0 is the only selected column, username.
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns a list rather than a single user: empty when nothing matches, with one entry per
   * matching row. A null username binds NULL and matches no row.
   */
  public List<EaseUser> getUserByUsername(final String username) {
    final String _sql = "select `username`, `nickname`, `initialLetter`, `avatar`, `contact`, `lastModifyTimestamp`, `modifyInitialLetterTimestamp`, `email`, `phone`, `gender`, `sign`, `birth`, `ext` from em_users where username = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (username == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, username);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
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
      // Capacity comes from the cursor's row count, so an unknown username gives an empty list
      // here.
      final List<EaseUser> _result = new ArrayList<EaseUser>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final EaseUser _item;
        _item = new EaseUser();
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
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns how many rows matched the username, 0 when no row has it or username is null. The
   * contact value is bound at position 1 and the username at position 2.
   */
  public int updateContact(final int contact, final String username) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateContact.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, contact);
    _argIndex = 2;
    if (username == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, username);
    }
    // Both arguments are bound before the transaction opens, so only the update itself runs inside
    // it.
    __db.beginTransaction();
    try {
      int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateContact.release(_stmt);
    }
  }
}
