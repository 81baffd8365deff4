package app.db.dao;

import android.database.Cursor;

import androidx.appcompat.app.AppCompatDelegateImpl;
import androidx.room.RoomDatabase;

import b.t.c_2;
import b.t.j_2;
import b.t.m_2;
import b.t.p.b_2;
import b.v.a.f.f_2;

import com.hyphenate.easeui.domain.EaseUser;
import com.neo.ssp.chat.common.db.entity.EmUserEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Every write here runs between __db.c() and __db.e(), with __db.i() reached only after the
 * statement returns normally. Every read builds a new list, empty rather than null when no row
 * matches.
 */
public final class UserDaoImpl implements UserDao {
  public final RoomDatabase __db;

  public final c_2<EmUserEntity> __insertionAdapterOfEmUserEntity;

  public final m_2 __preparedStmtOfDeleteAll;

  public final m_2 __preparedStmtOfDeleteContactedAll;

  public final m_2 __preparedStmtOfDeleteByUsername;

  public final m_2 __preparedStmtOfUpdateContact;

  public UserDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEmUserEntity = new c_2<EmUserEntity>(__db) {
      @Override
      public String b() {
        // Thirteen placeholders in this column order; d binds positions 1 to 13 in the same order,
        // so adding or moving a column means renumbering every bind below.
        return "INSERT OR REPLACE INTO `em_users` (`username`,`nickname`,`initialLetter`,`avatar`,`contact`,`lastModifyTimestamp`,`modifyInitialLetterTimestamp`,`email`,`phone`,`gender`,`sign`,`birth`,`ext`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void d(f_2 stmt, EmUserEntity value) {
        if (value.getUsername() == null) {
          stmt.a.bindNull(1);
        } else {
          stmt.a.bindString(1, value.getUsername());
        }
        if (value.getNickname() == null) {
          stmt.a.bindNull(2);
        } else {
          stmt.a.bindString(2, value.getNickname());
        }
        if (value.getInitialLetter() == null) {
          stmt.a.bindNull(3);
        } else {
          stmt.a.bindString(3, value.getInitialLetter());
        }
        if (value.getAvatar() == null) {
          stmt.a.bindNull(4);
        } else {
          stmt.a.bindString(4, value.getAvatar());
        }
        // contact, both timestamps and gender always go through bindLong and are never NULL; only
        // the string columns can be stored as NULL.
        stmt.a.bindLong(5, value.getContact());
        stmt.a.bindLong(6, value.getLastModifyTimestamp());
        stmt.a.bindLong(7, value.getModifyInitialLetterTimestamp());
        if (value.getEmail() == null) {
          stmt.a.bindNull(8);
        } else {
          stmt.a.bindString(8, value.getEmail());
        }
        if (value.getPhone() == null) {
          stmt.a.bindNull(9);
        } else {
          stmt.a.bindString(9, value.getPhone());
        }
        stmt.a.bindLong(10, value.getGender());
        if (value.getSign() == null) {
          stmt.a.bindNull(11);
        } else {
          stmt.a.bindString(11, value.getSign());
        }
        if (value.getBirth() == null) {
          stmt.a.bindNull(12);
        } else {
          stmt.a.bindString(12, value.getBirth());
        }
        if (value.getExt() == null) {
          stmt.a.bindNull(13);
        } else {
          stmt.a.bindString(13, value.getExt());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new m_2(__db) {
      @Override
      public String b() {
        final String _query = "delete from em_users";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteContactedAll = new m_2(__db) {
      @Override
      public String b() {
        // Removes only rows with contact = 1; rows with 0 or any other value stay.
        final String _query = "delete from em_users where contact = 1";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByUsername = new m_2(__db) {
      @Override
      public String b() {
        final String _query = "delete from em_users where username = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateContact = new m_2(__db) {
      @Override
      public String b() {
        final String _query = "update em_users set contact = ?  where username = ?";
        return _query;
      }
    };
  }

  public List<Long> insert(final EmUserEntity... users) {
    __db.b();
    __db.c();
    try {
    	// insert and insertAll write through the same INSERT OR REPLACE statement; they differ
    	// only in taking varargs or a List.
    	List<Long> __result = __insertionAdapterOfEmUserEntity.f(users);
      __db.i();
      return __result;
    } finally {
      __db.e();
    }
  }

  public List<Long> insertAll(final List<EmUserEntity> users) {
    __db.b();
    __db.c();
    try {
    	List<Long> __result = __insertionAdapterOfEmUserEntity.e(users);
      __db.i();
      return __result;
    } finally {
      __db.e();
    }
  }

  public int deleteAll() {
    __db.b();
    // The statement is taken before __db.c() and handed back through c(_stmt) in finally, after
    // __db.e(), so it is returned even when the delete throws.
    final f_2 _stmt = __preparedStmtOfDeleteAll.a();
    __db.c();
    try {
      int _result = _stmt.l();
      __db.i();
      return _result;
    } finally {
      __db.e();
      __preparedStmtOfDeleteAll.c(_stmt);
    }
  }

  public int deleteByUsername(final String username) {
    __db.b();
    final f_2 _stmt = __preparedStmtOfDeleteByUsername.a();
    // A null username is bound as NULL, and username = NULL is never true in SQL, so no row is
    // deleted and the call changes nothing.
    if (username == null) {
      _stmt.a.bindNull(1);
    } else {
      _stmt.a.bindString(1, username);
    }
    __db.c();
    try {
      int _result = _stmt.l();
      __db.i();
      return _result;
    } finally {
      __db.e();
      __preparedStmtOfDeleteByUsername.c(_stmt);
    }
  }

  public List<com.hyphenate.easeui.domain.EaseUser> getVisibleUsers() {
    // Only rows with contact 0 or 1 come back; any other contact value is left out of this list.
    final String _sql = "select `username`, `nickname`, `initialLetter`, `avatar`, `contact`, `lastModifyTimestamp`, `modifyInitialLetterTimestamp`, `email`, `phone`, `gender`, `sign`, `birth`, `ext` from em_users where contact = 0 or contact = 1";
    final j_2 _statement = j_2.E(_sql, 0);
    __db.b();
    final Cursor _cursor = b_2.a(__db, _statement, false, null);
    try {
      // The thirteen name lookups run once before the loop, and every row reuses their results.
      final int _cursorIndexOfUsername = AppCompatDelegateImpl.j_2.J(_cursor, "username");
      final int _cursorIndexOfNickname = AppCompatDelegateImpl.j_2.J(_cursor, "nickname");
      final int _cursorIndexOfInitialLetter = AppCompatDelegateImpl.j_2.J(_cursor, "initialLetter");
      final int _cursorIndexOfAvatar = AppCompatDelegateImpl.j_2.J(_cursor, "avatar");
      final int _cursorIndexOfContact = AppCompatDelegateImpl.j_2.J(_cursor, "contact");
      final int _cursorIndexOfLastModifyTimestamp = AppCompatDelegateImpl.j_2.J(_cursor, "lastModifyTimestamp");
      final int _cursorIndexOfModifyInitialLetterTimestamp = AppCompatDelegateImpl.j_2.J(_cursor, "modifyInitialLetterTimestamp");
      final int _cursorIndexOfEmail = AppCompatDelegateImpl.j_2.J(_cursor, "email");
      final int _cursorIndexOfPhone = AppCompatDelegateImpl.j_2.J(_cursor, "phone");
      final int _cursorIndexOfGender = AppCompatDelegateImpl.j_2.J(_cursor, "gender");
      final int _cursorIndexOfSign = AppCompatDelegateImpl.j_2.J(_cursor, "sign");
      final int _cursorIndexOfBirth = AppCompatDelegateImpl.j_2.J(_cursor, "birth");
      final int _cursorIndexOfExt = AppCompatDelegateImpl.j_2.J(_cursor, "ext");
      // getCount only sizes the list; an empty cursor still yields an empty list, never null.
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
      // Both the cursor and the statement are released even if reading a row throws; the cursor
      // goes first.
      _cursor.close();
      _statement.Q();
    }
  }

  public List<String> getVisibleUsernames() {
    // Must stay a one-column select, because the loop reads column 0 as the username.
    final String _sql = "select username from em_users where contact = 0 or contact = 1";
    final j_2 _statement = j_2.E(_sql, 0);
    __db.b();
    final Cursor _cursor = b_2.a(__db, _statement, false, null);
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
      _statement.Q();
    }
  }

  public List<EaseUser> getContacts() {
    // Narrower than getVisibleUsers: only contact = 0 rows, so every row here also appears there.
    final String _sql = "select `username`, `nickname`, `initialLetter`, `avatar`, `contact`, `lastModifyTimestamp`, `modifyInitialLetterTimestamp`, `email`, `phone`, `gender`, `sign`, `birth`, `ext` from em_users where contact = 0";
    final j_2 _statement = j_2.E(_sql, 0);
    __db.b();
    final Cursor _cursor = b_2.a(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUsername = AppCompatDelegateImpl.j_2.J(_cursor, "username");
      final int _cursorIndexOfNickname = AppCompatDelegateImpl.j_2.J(_cursor, "nickname");
      final int _cursorIndexOfInitialLetter = AppCompatDelegateImpl.j_2.J(_cursor, "initialLetter");
      final int _cursorIndexOfAvatar = AppCompatDelegateImpl.j_2.J(_cursor, "avatar");
      final int _cursorIndexOfContact = AppCompatDelegateImpl.j_2.J(_cursor, "contact");
      final int _cursorIndexOfLastModifyTimestamp = AppCompatDelegateImpl.j_2.J(_cursor, "lastModifyTimestamp");
      final int _cursorIndexOfModifyInitialLetterTimestamp = AppCompatDelegateImpl.j_2.J(_cursor, "modifyInitialLetterTimestamp");
      final int _cursorIndexOfEmail = AppCompatDelegateImpl.j_2.J(_cursor, "email");
      final int _cursorIndexOfPhone = AppCompatDelegateImpl.j_2.J(_cursor, "phone");
      final int _cursorIndexOfGender = AppCompatDelegateImpl.j_2.J(_cursor, "gender");
      final int _cursorIndexOfSign = AppCompatDelegateImpl.j_2.J(_cursor, "sign");
      final int _cursorIndexOfBirth = AppCompatDelegateImpl.j_2.J(_cursor, "birth");
      final int _cursorIndexOfExt = AppCompatDelegateImpl.j_2.J(_cursor, "ext");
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
      _statement.Q();
    }
  }

  /**
   * Selects contact = 1 rows whose lastModifyTimestamp plus offset is at most ts. Example:
   * lastModifyTimestamp 1000 and offset 500 give 1500, which is picked for ts 1600 and skipped for
   * ts 1400.
   */
  public List<String> getStaleContactUsernames(final long offset, final long ts) {
    final String _sql = "select username from em_users where lastModifyTimestamp + ?  <= ? and contact = 1";
    final j_2 _statement = j_2.E(_sql, 2);
    int _argIndex = 1;
    // offset fills the first placeholder, the one added to the column, and ts fills the second;
    // swapping them changes which rows count as stale.
    _statement.F(_argIndex, offset);
    _argIndex = 2;
    _statement.F(_argIndex, ts);
    __db.b();
    final Cursor _cursor = b_2.a(__db, _statement, false, null);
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
      _statement.Q();
    }
  }

  /**
   * Returns a list rather than one user; it is empty when nothing matches, including for a null
   * username, since username = NULL never matches.
   */
  public List<EaseUser> getUserByUsername(final String username) {
    final String _sql = "select `username`, `nickname`, `initialLetter`, `avatar`, `contact`, `lastModifyTimestamp`, `modifyInitialLetterTimestamp`, `email`, `phone`, `gender`, `sign`, `birth`, `ext` from em_users where username = ?";
    final j_2 _statement = j_2.E(_sql, 1);
    if (username == null) {
      _statement.G(1);
    } else {
      _statement.J(1, username);
    }
    __db.b();
    final Cursor _cursor = b_2.a(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUsername = AppCompatDelegateImpl.j_2.J(_cursor, "username");
      final int _cursorIndexOfNickname = AppCompatDelegateImpl.j_2.J(_cursor, "nickname");
      final int _cursorIndexOfInitialLetter = AppCompatDelegateImpl.j_2.J(_cursor, "initialLetter");
      final int _cursorIndexOfAvatar = AppCompatDelegateImpl.j_2.J(_cursor, "avatar");
      final int _cursorIndexOfContact = AppCompatDelegateImpl.j_2.J(_cursor, "contact");
      final int _cursorIndexOfLastModifyTimestamp = AppCompatDelegateImpl.j_2.J(_cursor, "lastModifyTimestamp");
      final int _cursorIndexOfModifyInitialLetterTimestamp = AppCompatDelegateImpl.j_2.J(_cursor, "modifyInitialLetterTimestamp");
      final int _cursorIndexOfEmail = AppCompatDelegateImpl.j_2.J(_cursor, "email");
      final int _cursorIndexOfPhone = AppCompatDelegateImpl.j_2.J(_cursor, "phone");
      final int _cursorIndexOfGender = AppCompatDelegateImpl.j_2.J(_cursor, "gender");
      final int _cursorIndexOfSign = AppCompatDelegateImpl.j_2.J(_cursor, "sign");
      final int _cursorIndexOfBirth = AppCompatDelegateImpl.j_2.J(_cursor, "birth");
      final int _cursorIndexOfExt = AppCompatDelegateImpl.j_2.J(_cursor, "ext");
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
      _statement.Q();
    }
  }

  public int updateContact(final int contact, final String username) {
    __db.b();
    final f_2 _stmt = __preparedStmtOfUpdateContact.a();
    int _argIndex = 1;
    // contact fills the first placeholder and username the second, following the order in the
    // UPDATE text.
    _stmt.a.bindLong(_argIndex, contact);
    _argIndex = 2;
    // A null username updates no row, because username = NULL is never true.
    if (username == null) {
      _stmt.a.bindNull(_argIndex);
    } else {
      _stmt.a.bindString(_argIndex, username);
    }
    __db.c();
    try {
      int _result = _stmt.l();
      __db.i();
      return _result;
    } finally {
      __db.e();
      __preparedStmtOfUpdateContact.c(_stmt);
    }
  }
}
