package app.db.dao;

import androidx.room.RoomDatabase;

import b.t.c_2;
import b.t.m_2;
import b.v.a.f.f_2;

import com.neo.ssp.chat.common.db.entity.AppKeyEntity;

import java.util.List;

public final class AppKeyDaoImpl implements AppKeyDao {
  public final RoomDatabase __db;

  public final c_2<AppKeyEntity> __insertionAdapterOfAppKeyEntity;

  public final m_2 __preparedStmtOfDelete;

  public AppKeyDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAppKeyEntity = new c_2<AppKeyEntity>(__db) {
      @Override
      public String b() {
        // OR REPLACE makes a uniqueness conflict overwrite the stored row instead of failing the
        // insert; bind positions in d follow this column order.
        return "INSERT OR REPLACE INTO `app_key` (`appKey`,`timestamp`) VALUES (?,?)";
      }

      @Override
      public void d(f_2 stmt, AppKeyEntity value) {
        if (value.getAppKey() == null) {
          stmt.a.bindNull(1);
        } else {
          stmt.a.bindString(1, value.getAppKey());
        }
        // The timestamp goes in through bindDouble, as a floating-point value, and is never bound
        // as NULL.
        stmt.a.bindDouble(2, value.getTimestamp());
      }
    };
    this.__preparedStmtOfDelete = new m_2(__db) {
      @Override
      public String b() {
        final String _query = "delete from app_key where appKey = ?";
        return _query;
      }
    };
  }

  public List<Long> insert(final AppKeyEntity... entities) {
    __db.b();
    // __db.i() is reached only when f returns without throwing, while __db.e() in finally runs on
    // every path, including a failed insert.
    __db.c();
    try {
    	List<Long> __result = __insertionAdapterOfAppKeyEntity.f(entities);
      __db.i();
      return __result;
    } finally {
      __db.e();
    }
  }

}
