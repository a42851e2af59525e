/*
 * A concrete Room database for the `OperationData` table. `createOpenHelper` wraps a version-1
 * delegate in a `RoomOpenHelper`. The delegate creates the table, records the schema hash, checks
 * the live schema against the expected columns, and forwards create, open and
 * destructive-migration events to the registered callbacks. The invalidation tracker watches only
 * `OperationData`. `clearAllTables` empties it and then compacts the file. `operationDao` lazily
 * creates one shared `OperationDaoImpl` bound to this database.
 */
package com.bytedance.ee.bear.operation.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.bytedance.covode.number.Covode;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.lark.monitor.collection.ListMonitor;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class OperationDatabase_Impl extends OperationDatabase {
  public static ChangeQuickRedirect redirect;

  // `volatile` so the double-checked creation in `operationDao` publishes a fully built DAO.
  private volatile OperationDao daoInstance;

  static {
    Covode.recordClassIndex(25740);
  }

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{configuration}, this, redirect, false, 54768);
    if (result.isSupported) {
      return (SupportSQLiteOpenHelper) result.result;
    }
    // The `1` is the schema version. Room compares the first hash string with the `identity_hash`
    // row written in `createAllTables` when opening, so the two must stay identical.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      public static ChangeQuickRedirect redirect;

      static {
        Covode.recordClassIndex(25741);
      }

      // Reports the map to the monitor before storing the entry.
      public static Object putWithMonitor(HashMap map, Object key, Object value) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{map, key, value}, null, redirect, true, 54761);
        if (result.isSupported) {
          return result.result;
        }
        ListMonitor.onPut(null, (Map) map);
        return map.put(key, value);
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        if (PatchProxy.proxy(new Object[]{_db}, this, redirect, false, 54763).isSupported) {
          return;
        }
        // The table is dropped before the callbacks are told, so they see the database with no
        // `OperationData` table.
        _db.execSQL("DROP TABLE IF EXISTS `OperationData`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        if (PatchProxy.proxy(new Object[]{_db}, this, redirect, false, 54764).isSupported) {
          return;
        }
        // Any column change here must be matched in the validation map in `onValidateSchema` and
        // in the insert and select SQL of `OperationDaoImpl`; otherwise validation fails on open.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `OperationData` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `module_type` INTEGER NOT NULL, `module_token` TEXT, `operator_id` TEXT, `operation_name` TEXT, `operation_scene` INTEGER NOT NULL, `operation_time` INTEGER, `extra` TEXT, `uuid` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '078dca35c512155a339a6ebf498c8ea2')");
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        if (PatchProxy.proxy(new Object[]{_db}, this, redirect, false, 54760).isSupported) {
          return;
        }
        // The database is stored and the invalidation tracker initialised before the callbacks
        // run, so callbacks can already query through this instance.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (PatchProxy.proxy(new Object[]{_db}, this, redirect, false, 54762).isSupported) {
          return;
        }
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        if (PatchProxy.proxy(new Object[]{_db}, this, redirect, false, 54765).isSupported) {
          return;
        }
        // Room clears full-text-search sync triggers before migrating.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{_db}, this, redirect, false, 54766);
        if (result.isSupported) {
          return (RoomOpenHelper.ValidationResult) result.result;
        }
        // Each column is given as name, type, not-null flag, primary-key position, default and
        // origin. `_id` is the only key, at position 1, and is not null, matching the `CREATE
        // TABLE` above. If the table read from disk differs, the result is false and carries both
        // descriptions, which makes Room fail the open.
        final HashMap<String, TableInfo.Column> _columnsOperationData = new HashMap<String, TableInfo.Column>(9);
        putWithMonitor(_columnsOperationData, "_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
        putWithMonitor(_columnsOperationData, "module_type", new TableInfo.Column("module_type", "INTEGER", true, 0, null, 1));
        putWithMonitor(_columnsOperationData, "module_token", new TableInfo.Column("module_token", "TEXT", false, 0, null, 1));
        putWithMonitor(_columnsOperationData, "operator_id", new TableInfo.Column("operator_id", "TEXT", false, 0, null, 1));
        putWithMonitor(_columnsOperationData, "operation_name", new TableInfo.Column("operation_name", "TEXT", false, 0, null, 1));
        putWithMonitor(_columnsOperationData, "operation_scene", new TableInfo.Column("operation_scene", "INTEGER", true, 0, null, 1));
        putWithMonitor(_columnsOperationData, "operation_time", new TableInfo.Column("operation_time", "INTEGER", false, 0, null, 1));
        putWithMonitor(_columnsOperationData, "extra", new TableInfo.Column("extra", "TEXT", false, 0, null, 1));
        putWithMonitor(_columnsOperationData, "uuid", new TableInfo.Column("uuid", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOperationData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOperationData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOperationData = new TableInfo("OperationData", _columnsOperationData, _foreignKeysOperationData, _indicesOperationData);
        final TableInfo _existingOperationData = TableInfo.read(_db, "OperationData");
        if (! _infoOperationData.equals(_existingOperationData)) {
          return new RoomOpenHelper.ValidationResult(false, "OperationData(com.bytedance.ee.bear.operation.database.OperationData).\n"
                  + " Expected:\n" + _infoOperationData + "\n"
                  + " Found:\n" + _existingOperationData);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "078dca35c512155a339a6ebf498c8ea2", "fbeca3f7f9ada1656ba71b333d8b307b");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, redirect, false, 54767);
    if (result.isSupported) {
      return (InvalidationTracker) result.result;
    }
    // No shadow tables or views, so writes to `OperationData` are the only changes the tracker
    // reports.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "OperationData");
  }

  @Override
  public void clearAllTables() {
    if (PatchProxy.proxy(new Object[0], this, redirect, false, 54769).isSupported) {
      return;
    }
    // Room refuses this call on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `OperationData`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint runs after the transaction ends. `VACUUM` cannot run inside a transaction,
      // so it is skipped if an outer transaction is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public OperationDao operationDao() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, redirect, false, 54770);
    if (result.isSupported) {
      return (OperationDao) result.result;
    }
    // Double-checked: the lock is taken only while the DAO is unset, and the second check keeps it
    // to one instance per database.
    if (daoInstance != null) {
      return daoInstance;
    } else {
      synchronized(this) {
        if(daoInstance == null) {
          daoInstance = new OperationDaoImpl(this);
        }
        return daoInstance;
      }
    }
  }
}
