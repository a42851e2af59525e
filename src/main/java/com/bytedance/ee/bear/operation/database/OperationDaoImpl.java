/*
 * Stores, lists and deletes rows of the `OperationData` table, using Room's SQLite helpers.
 * `insert` binds one object through a prepared `INSERT OR IGNORE` adapter. `queryOperations` reads
 * back up to `count` rows that share one `module_token`, turning each cursor row into a new
 * `OperationData`. `deleteByIds` builds an `IN (...)` list sized to its argument. Before doing
 * anything, each of the three DAO methods asks `PatchProxy`, and if the answer reports
 * `isSupported`, that result is returned instead. Both writes run inside a database transaction
 * that is rolled back unless it reaches `setTransactionSuccessful`.
 */
package com.bytedance.ee.bear.operation.database;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.StringUtil;

import com.bytedance.covode.number.Covode;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class OperationDaoImpl implements OperationDao {
  // Passed to every `PatchProxy.proxy` call in this class; a result with `isSupported` set
  // replaces the method body.
  public static ChangeQuickRedirect redirect;

  private final RoomDatabase database;

  // Built once in the constructor and reused for every insert, so the insert SQL is compiled
  // against this database only.
  private final EntityInsertionAdapter<OperationData> insertionAdapter;

  static {
    Covode.recordClassIndex(25744);
  }

  public OperationDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<OperationData>(database) {
      public static ChangeQuickRedirect redirect;

      static {
        Covode.recordClassIndex(25745);
      }

      @Override
      public String createQuery() {
        // `nullif(?, 0)` turns an id of 0 into NULL, so SQLite assigns the next `AUTOINCREMENT`
        // key; a freshly constructed `OperationData` has id 0 and gets a new key. `OR IGNORE`
        // skips a row that conflicts, for example a nonzero id that already exists, instead of
        // raising an error.
        return "INSERT OR IGNORE INTO `OperationData` (`_id`,`module_type`,`module_token`,`operator_id`,`operation_name`,`operation_scene`,`operation_time`,`extra`,`uuid`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, OperationData value) {
        if (PatchProxy.proxy(new Object[]{stmt, value}, this, redirect, false, 54745).isSupported) {
          return;
        }
        // Bind positions 1 to 9 follow the column order in `createQuery`; reordering either one
        // without the other stores values in the wrong columns.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getModuleType());
        if (value.getModuleToken() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getModuleToken());
        }
        if (value.getOperatorId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getOperatorId());
        }
        if (value.getOperationName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getOperationName());
        }
        stmt.bindLong(6, value.getOperationScene());
        // A null time is bound as SQL NULL, not 0, so "no time" stays distinct from the epoch when
        // it is read back.
        if (value.getOperationTime() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getOperationTime());
        }
        if (value.getExtra() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getExtra());
        }
        if (value.getUuid() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getUuid());
        }
      }
    };
  }

  @Override
  public int deleteByIds(List<Integer> ids) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{ids}, this, redirect, false, 54747);
    if (result.isSupported) {
      return (Integer) result.result;
    }
    // Room's guard, run before any statement is compiled.
    database.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM OperationData WHERE _id IN (");
    final int _inputSize = ids.size();
    // Writes one `?` per id, comma separated; ids [3, 7, 9] give `DELETE FROM OperationData WHERE
    // _id IN (?,?,?)`.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final androidx.sqlite.db.SupportSQLiteStatement _stmt = database.compileStatement(_sql);
    int _argIndex = 1;
    // Arguments are bound from index 1 in list order. A null element is bound as NULL, and `_id IN
    // (NULL)` is never true, so it deletes nothing.
    for (Integer _item : ids) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Returns the number of rows deleted. If execution throws, `endTransaction` in `finally` runs
    // without the success mark, and the deletion is rolled back.
    database.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public long insert(OperationData operation) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{operation}, this, redirect, false, 54748);
    if (result.isSupported) {
      return (Long) result.result;
    }
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Returns the row id of the stored row.
      long _result = insertionAdapter.insertAndReturnId(operation);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public List<OperationData> queryOperations(int count) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(count)}, this, redirect, false, 54746);
    if (result.isSupported) {
      return (List<OperationData>) result.result;
    }
    // The subquery takes `module_token` from one row, with no `ORDER BY`, so it is whichever row
    // SQLite yields first. The outer query returns up to `count` rows carrying that token. If that
    // row's token is NULL, `IN (NULL)` matches nothing and the list is empty. SQLite treats a
    // negative `LIMIT` as no limit.
    final String _sql = "SELECT * FROM OperationData info WHERE (info.module_token) in (select module_token from OperationData limit 1) LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, count);
    database.assertNotSuspendingTransaction();
    // Runs the query on the calling thread without copying the cursor; the cursor must be closed
    // in the `finally` below.
    final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
    try {
      // Column positions are resolved by name once, before the loop; a missing column throws here,
      // before any row is read.
      final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfModuleType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "module_type");
      final int _cursorIndexOfModuleToken = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "module_token");
      final int _cursorIndexOfOperatorId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "operator_id");
      final int _cursorIndexOfOperationName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "operation_name");
      final int _cursorIndexOfOperationScene = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "operation_scene");
      final int _cursorIndexOfOperationTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "operation_time");
      final int _cursorIndexOfExtra = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
      final int _cursorIndexOfUuid = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final List<OperationData> _result = new ArrayList<OperationData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final OperationData _item;
        _item = new OperationData();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpModuleType;
        _tmpModuleType = _cursor.getInt(_cursorIndexOfModuleType);
        _item.setModuleType(_tmpModuleType);
        final String _tmpModuleToken;
        _tmpModuleToken = _cursor.getString(_cursorIndexOfModuleToken);
        _item.setModuleToken(_tmpModuleToken);
        final String _tmpOperatorId;
        _tmpOperatorId = _cursor.getString(_cursorIndexOfOperatorId);
        _item.setOperatorId(_tmpOperatorId);
        final String _tmpOperationName;
        _tmpOperationName = _cursor.getString(_cursorIndexOfOperationName);
        _item.setOperationName(_tmpOperationName);
        final int _tmpOperationScene;
        _tmpOperationScene = _cursor.getInt(_cursorIndexOfOperationScene);
        _item.setOperationScene(_tmpOperationScene);
        final Long _tmpOperationTime;
        // `operation_time` is nullable, so `isNull` is checked before `getLong`, which would
        // otherwise return 0. The string columns come back null from `getString`, and the int
        // columns are `NOT NULL` in the schema.
        if (_cursor.isNull(_cursorIndexOfOperationTime)) {
          _tmpOperationTime = null;
        } else {
          _tmpOperationTime = _cursor.getLong(_cursorIndexOfOperationTime);
        }
        _item.setOperationTime(_tmpOperationTime);
        final String _tmpExtra;
        _tmpExtra = _cursor.getString(_cursorIndexOfExtra);
        _item.setExtra(_tmpExtra);
        final String _tmpUuid;
        _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        _item.setUuid(_tmpUuid);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Both run even if mapping throws; `release` returns the query acquired from Room's pool, so
      // `_statement` must not be used afterwards.
      _cursor.close();
      _statement.release();
    }
  }
}
