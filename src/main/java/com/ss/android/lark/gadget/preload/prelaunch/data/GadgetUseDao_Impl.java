/*
 * Implements usage-record storage on a Room database with one SQLite table, gadget_use_record. The
 * constructor builds an insertion adapter and a deletion adapter that bind record fields to
 * prepared statements, and insert and delete run them inside a transaction. The two queries bind
 * their arguments to a pooled RoomSQLiteQuery, read the cursor into new objects and release both.
 * Every method first asks PatchProxy and, when it reports isSupported, returns that result instead
 * of running the body.
 */
package com.ss.android.lark.gadget.preload.prelaunch.data;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bytedance.covode.number.Covode;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class GadgetUseDao_Impl implements GadgetUseDao {
  public static ChangeQuickRedirect changeQuickRedirect;

  // Database passed in by the owner; every statement and transaction runs on it.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<GadgetUseRecord> __insertionAdapterOfGadgetUseRecord;

  private final EntityDeletionOrUpdateAdapter<GadgetUseRecord> __deletionAdapterOfGadgetUseRecord;

  static {
    Covode.recordClassIndex(94002);
  }

  public GadgetUseDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGadgetUseRecord = new EntityInsertionAdapter<GadgetUseRecord>(__db) {
      public static ChangeQuickRedirect changeQuickRedirect;

      static {
        Covode.recordClassIndex(94003);
      }

      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so a new record with the default id 0 gets its
        // id from the AUTOINCREMENT key, while a nonzero id is inserted as given; OR ABORT makes a
        // clashing id throw.
        return "INSERT OR ABORT INTO `gadget_use_record` (`id`,`year`,`day`,`hour`,`appId`,`tenantId`,`create_time`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GadgetUseRecord value) {
        if (PatchProxy.proxy(new Object[]{stmt, value}, this, changeQuickRedirect, false, 199239).isSupported) {
          return;
        }
        // Bind indexes must follow the column list in createQuery: 1 id, 2 year, 3 day, 4 hour, 5
        // appId, 6 tenantId, 7 create_time.
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.year);
        stmt.bindLong(3, value.day);
        stmt.bindLong(4, value.hour);
        // Null strings have to go through bindNull; appId and tenantId are nullable columns.
        if (value.appId == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.appId);
        }
        if (value.tenantId == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.tenantId);
        }
        stmt.bindLong(7, value.createTime);
      }
    };
    this.__deletionAdapterOfGadgetUseRecord = new EntityDeletionOrUpdateAdapter<GadgetUseRecord>(__db) {
      public static ChangeQuickRedirect changeQuickRedirect;

      static {
        Covode.recordClassIndex(94004);
      }

      @Override
      public String createQuery() {
        // Only the id picks the row, so the other fields of the passed record do not matter.
        return "DELETE FROM `gadget_use_record` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GadgetUseRecord value) {
        if (PatchProxy.proxy(new Object[]{stmt, value}, this, changeQuickRedirect, false, 199240).isSupported) {
          return;
        }
        stmt.bindLong(1, value.id);
      }
    };
  }

  @Override
  public void insert(GadgetUseRecord... records) {
    if (PatchProxy.proxy(new Object[]{records}, this, changeQuickRedirect, false, 199241).isSupported) {
      return;
    }
    // All records go in one transaction: if any insert throws, setTransactionSuccessful is skipped
    // and endTransaction rolls back the whole batch.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfGadgetUseRecord.insert(records);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(GadgetUseRecord... records) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{records}, this, changeQuickRedirect, false, 199243);
    if (result.isSupported) {
      return (Integer) result.result;
    }
    int _total = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple returns the summed number of affected rows, so a record whose id matches no
      // row adds 0; deleting two records where only one exists returns 1.
      _total +=__deletionAdapterOfGadgetUseRecord.handleMultiple(records);
      __db.setTransactionSuccessful();
      // Returning inside try still runs finally, so the transaction is committed before the count
      // reaches the caller.
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<GadgetUseRecord> queryRecords(String tenantId, int startYear, int endYear,
      int startDay, int endDay, int startHour, int endHour) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{tenantId, new Integer(startYear), new Integer(endYear),
        new Integer(startDay), new Integer(endDay), new Integer(startHour), new Integer(endHour)}, this,
        changeQuickRedirect, false, 199244);
    if (result.isSupported) {
      return (List) result.result;
    }
    // Each BETWEEN is inclusive and applies to its own column, so startDay 10, endDay 12,
    // startHour 8, endHour 9 returns hours 8 and 9 of each of days 10, 11 and 12, not one
    // continuous span.
    final String _sql = "SELECT * FROM gadget_use_record WHERE (tenantId = ?) AND (year BETWEEN ? AND ?)AND (day BETWEEN ? AND ?)AND (hour BETWEEN ? AND ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 7);
    int _argIndex = 1;
    // A null tenantId is bound as NULL, and tenantId = NULL is never true in SQL, so the query
    // then returns no rows.
    if (tenantId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tenantId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, startYear);
    _argIndex = 3;
    _statement.bindLong(_argIndex, endYear);
    _argIndex = 4;
    _statement.bindLong(_argIndex, startDay);
    _argIndex = 5;
    _statement.bindLong(_argIndex, endDay);
    _argIndex = 6;
    _statement.bindLong(_argIndex, startHour);
    _argIndex = 7;
    _statement.bindLong(_argIndex, endHour);
    __db.assertNotSuspendingTransaction();
    // Runs outside a transaction; the cursor and the pooled statement are released in finally even
    // when a column lookup throws.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved by name once, before the loop, and a missing column throws.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
      final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
      final int _cursorIndexOfHour = CursorUtil.getColumnIndexOrThrow(_cursor, "hour");
      final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
      final int _cursorIndexOfTenantId = CursorUtil.getColumnIndexOrThrow(_cursor, "tenantId");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      // Presized from the cursor row count; an empty match gives an empty list.
      final List<GadgetUseRecord> _result = new ArrayList<GadgetUseRecord>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final GadgetUseRecord _item;
        _item = new GadgetUseRecord();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.year = _cursor.getInt(_cursorIndexOfYear);
        _item.day = _cursor.getInt(_cursorIndexOfDay);
        _item.hour = _cursor.getInt(_cursorIndexOfHour);
        if (_cursor.isNull(_cursorIndexOfAppId)) {
          _item.appId = null;
        } else {
          _item.appId = _cursor.getString(_cursorIndexOfAppId);
        }
        if (_cursor.isNull(_cursorIndexOfTenantId)) {
          _item.tenantId = null;
        } else {
          _item.tenantId = _cursor.getString(_cursorIndexOfTenantId);
        }
        _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<AppUseCount> queryTopApps(String tenantId, long startTime, long endTime, int numOfApp) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{tenantId, new Long(startTime), new Long(endTime),
        new Integer(numOfApp)}, this, changeQuickRedirect, false, 199245);
    if (result.isSupported) {
      return (List) result.result;
    }
    // Counts records per appId for one tenant with create_time inclusively between startTime and
    // endTime, highest count first, keeping at most numOfApp groups; records with a null appId
    // form one group of their own, and ties in count have no defined order.
    final String _sql = "SELECT appId, count(*) AS cnt FROM gadget_use_record WHERE (tenantId = ?) AND (create_time BETWEEN ? AND ?)GROUP BY appId ORDER BY cnt DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (tenantId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tenantId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 3;
    _statement.bindLong(_argIndex, endTime);
    _argIndex = 4;
    // In SQLite a negative LIMIT means no limit, and 0 yields no rows.
    _statement.bindLong(_argIndex, numOfApp);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<AppUseCount> _result = new ArrayList<AppUseCount>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AppUseCount _item;
        _item = new AppUseCount();
        // Columns are read by position in SELECT order: 0 is appId, 1 is cnt.
        if (_cursor.isNull(0)) {
          _item.appId = null;
        } else {
          _item.appId = _cursor.getString(0);
        }
        _item.count = _cursor.getInt(1);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list: this DAO has no type converter dependencies, and
  // getRequiredTypeConverters in the database class registers this list under GadgetUseDao.
  public static List<Class<?>> getDependencies() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 199242);
    if (result.isSupported) {
      return (List) result.result;
    }
    return Collections.emptyList();
  }
}
