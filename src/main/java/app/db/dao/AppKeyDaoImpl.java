package app.db.dao;

import androidx.room.RoomDatabase;

import androidx.room.EntityInsertionAdapter;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.neo.ssp.chat.common.db.entity.AppKeyEntity;

import java.util.List;

public final class AppKeyDaoImpl implements AppKeyDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<AppKeyEntity> __insertionAdapterOfAppKeyEntity;

  public final SharedSQLiteStatement __preparedStmtOfDelete;

  public AppKeyDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAppKeyEntity = new EntityInsertionAdapter<AppKeyEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a uniqueness conflict overwrite the stored row instead of failing the
        // insert; bind positions in bind follow this column order.
        return "INSERT OR REPLACE INTO `app_key` (`appKey`,`timestamp`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AppKeyEntity value) {
        if (value.getAppKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAppKey());
        }
        // The timestamp goes in through bindDouble, as a floating-point value, and is never bound
        // as NULL.
        stmt.bindDouble(2, value.getTimestamp());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from app_key where appKey = ?";
        return _query;
      }
    };
  }

  public List<Long> insert(final AppKeyEntity... entities) {
    __db.assertNotSuspendingTransaction();
    // __db.setTransactionSuccessful() is reached only when insertAndReturnIdsList returns without throwing, while __db.endTransaction() in finally runs on
    // every path, including a failed insert.
    __db.beginTransaction();
    try {
    	List<Long> __result = __insertionAdapterOfAppKeyEntity.insertAndReturnIdsList(entities);
      __db.setTransactionSuccessful();
      return __result;
    } finally {
      __db.endTransaction();
    }
  }

}
