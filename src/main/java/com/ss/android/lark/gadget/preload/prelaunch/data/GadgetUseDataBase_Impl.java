/*
 * Implements the usage-record database on Room. It supplies the open helper that creates,
 * validates and drops the gadget_use_record table, an invalidation tracker watching that table, a
 * table-clearing routine, and a lazily built DAO shared by all callers. Room calls
 * createOpenHelper with its configuration, and the delegate callbacks defined there run when the
 * file is created, opened or migrated. Map writes go through putInMap, so each one is reported to
 * MapMonitor first. Every method first consults PatchProxy and returns its result when isSupported
 * is set.
 */
package com.ss.android.lark.gadget.preload.prelaunch.data;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.bytedance.covode.number.Covode;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.lark.monitor.collection.MapMonitor;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class GadgetUseDataBase_Impl extends GadgetUseDataBase {
  public static ChangeQuickRedirect changeQuickRedirect;
  // Marked volatile so that a DAO published inside the synchronized block in gadgetUseDao is seen
  // fully built by threads that read it without the lock.
  private volatile GadgetUseDao _gadgetUseDao;

  static {
    Covode.recordClassIndex(93998);
  }

  // Reports the map to the monitor before inserting the entry.
  public static Object putInMap(HashMap map, Object key, Object value) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{map, key, value}, null, changeQuickRedirect, true, 199254);
    if (result.isSupported) {
      return result.result;
    }
    MapMonitor.onPut(null, (Map) map);
    return map.put(key, value);
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 199253);
    if (result.isSupported) {
      return (InvalidationTracker) result.result;
    }
    HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only gadget_use_record is tracked; there are no shadow tables or views, so both maps are
    // empty.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "gadget_use_record");
  }

  @Override
  public void clearAllTables() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 199256).isSupported) {
      return;
    }
    // Throws when called on the main thread, because the delete and VACUUM below do disk work.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // If the delete throws, setTransactionSuccessful is skipped and endTransaction rolls it
      // back.
      _db.execSQL("DELETE FROM `gadget_use_record`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint writes logged pages into the main file
      // and VACUUM then shrinks it; VACUUM cannot run inside a transaction, so it is skipped while
      // an outer transaction on this connection is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{config}, this, changeQuickRedirect, false, 199255);
    if (result.isSupported) {
      return (SupportSQLiteOpenHelper) result.result;
    }
    // The delegate is built with schema version 2, and the two hash strings after it are the
    // identity hashes that RoomOpenHelper checks against room_master_table on open.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
      public static ChangeQuickRedirect changeQuickRedirect;

      static {
        Covode.recordClassIndex(93999);
      }

      // Reports the map to the monitor before inserting the entry.
      public static Object putInMap(HashMap map, Object key, Object value) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{map, key, value}, null, changeQuickRedirect, true, 199248);
        if (result.isSupported) {
          return result.result;
        }
        MapMonitor.onPut(null, (Map) map);
        return map.put(key, value);
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        if (PatchProxy.proxy(new Object[]{_db}, this, changeQuickRedirect, false, 199251).isSupported) {
          return;
        }
        // Runs before migrations and drops full-text-search sync triggers, of which this schema
        // defines none.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        if (PatchProxy.proxy(new Object[]{_db}, this, changeQuickRedirect, false, 199250).isSupported) {
          return;
        }
        // Must match onValidateSchema: id is an AUTOINCREMENT primary key, and appId and tenantId
        // are the only nullable columns.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `gadget_use_record` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `year` INTEGER NOT NULL, `day` INTEGER NOT NULL, `hour` INTEGER NOT NULL, `appId` TEXT, `tenantId` TEXT, `create_time` INTEGER NOT NULL)");
        // room_master_table keeps the identity hash that later opens compare with the one passed
        // to RoomOpenHelper.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0dbe3e65f3b7bef899c9dbd2018249ff')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        if (PatchProxy.proxy(new Object[]{_db}, this, changeQuickRedirect, false, 199249).isSupported) {
          return;
        }
        // After the table is dropped, each registered callback is told about the destructive
        // migration.
        _db.execSQL("DROP TABLE IF EXISTS `gadget_use_record`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (PatchProxy.proxy(new Object[]{_db}, this, changeQuickRedirect, false, 199247).isSupported) {
          return;
        }
        // Callbacks are optional, hence the null check; each one is notified in list order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        if (PatchProxy.proxy(new Object[]{_db}, this, changeQuickRedirect, false, 199246).isSupported) {
          return;
        }
        // mDatabase is set before the invalidation tracker is initialised on the same connection,
        // and user callbacks run last so they see a ready database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Nothing needs to happen after a migration for this schema.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{_db}, this, changeQuickRedirect, false, 199252);
        if (result.isSupported) {
          return (RoomOpenHelper.ValidationResult) result.result;
        }
        // Expected table shape; TableInfo.Column takes the name, type affinity, not-null flag,
        // primary-key position (1 for id, 0 otherwise), default value and creation source.
        final HashMap<String, TableInfo.Column> _columnsGadgetUseRecord = new HashMap<String, TableInfo.Column>(7);
        putInMap(_columnsGadgetUseRecord, "id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        putInMap(_columnsGadgetUseRecord, "year", new TableInfo.Column("year", "INTEGER", true, 0, null, 1));
        putInMap(_columnsGadgetUseRecord, "day", new TableInfo.Column("day", "INTEGER", true, 0, null, 1));
        putInMap(_columnsGadgetUseRecord, "hour", new TableInfo.Column("hour", "INTEGER", true, 0, null, 1));
        putInMap(_columnsGadgetUseRecord, "appId", new TableInfo.Column("appId", "TEXT", false, 0, null, 1));
        putInMap(_columnsGadgetUseRecord, "tenantId", new TableInfo.Column("tenantId", "TEXT", false, 0, null, 1));
        putInMap(_columnsGadgetUseRecord, "create_time", new TableInfo.Column("create_time", "INTEGER", true, 0, null, 1));
        // Empty sets: the table is expected to have no foreign keys and no indices.
        final HashSet<TableInfo.ForeignKey> _foreignKeysGadgetUseRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGadgetUseRecord = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGadgetUseRecord = new TableInfo("gadget_use_record", _columnsGadgetUseRecord, _foreignKeysGadgetUseRecord, _indicesGadgetUseRecord);
        final TableInfo _existingGadgetUseRecord = TableInfo.read(_db, "gadget_use_record");
        // Any difference between the expected and the actual table returns a failed result whose
        // message prints both descriptions.
        if (! _infoGadgetUseRecord.equals(_existingGadgetUseRecord)) {
          return new RoomOpenHelper.ValidationResult(false, "gadget_use_record(com.ss.android.lark.gadget.preload.prelaunch.data.GadgetUseRecord).\n"
                  + " Expected:\n" + _infoGadgetUseRecord + "\n"
                  + " Found:\n" + _existingGadgetUseRecord);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "0dbe3e65f3b7bef899c9dbd2018249ff", "7eba10bee28dee473b69a0221bb2a2c8");
    // The file name comes from the Room configuration, and the configured factory builds the
    // SQLite helper with the Room callback attached.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{autoMigrationSpecs}, this, changeQuickRedirect, false, 199258);
    if (result.isSupported) {
      return (List) result.result;
    }
    // No automatic migrations are declared, and the next method accordingly requires no specs for
    // them.
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 199260);
    if (result.isSupported) {
      return (Set) result.result;
    }
    final HashSet<Class<? extends AutoMigrationSpec>> _gadgetUseDaoIOList = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _gadgetUseDaoIOList;
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 199257);
    if (result.isSupported) {
      return (Map) result.result;
    }
    final HashMap<Class<?>, List<Class<?>>> _gadgetUseDaoIOMap = new HashMap<Class<?>, List<Class<?>>>();
    // Registers GadgetUseDao with its empty converter dependency list.
    putInMap(_gadgetUseDaoIOMap, GadgetUseDao.class, GadgetUseDao_Impl.getDependencies());
    return _gadgetUseDaoIOMap;
  }

  @Override
  public GadgetUseDao gadgetUseDao() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 199259);
    if (result.isSupported) {
      return (GadgetUseDao) result.result;
    }
    // Double-checked locking: the unlocked read returns an existing DAO quickly, and the second
    // check under the lock keeps two racing threads from building two instances, so all callers
    // share one GadgetUseDao_Impl.
    if (_gadgetUseDao != null) {
      return _gadgetUseDao;
    } else {
      synchronized(this) {
        if(_gadgetUseDao == null) {
          _gadgetUseDao = new GadgetUseDao_Impl(this);
        }
        return _gadgetUseDao;
      }
    }
  }
}
