/*
 * Room migration from schema 57 to 58 that moves document cache status out of DocMetaInfo into a
 * separate CacheStatus table keyed by obj_token. migrate recreates CacheStatus, then
 * populateCacheStatus copies each non-zero status row by row. Finally the doc_cache_status column
 * in DocMetaInfo is reset to 0.
 */
package com.bytedance.ee.bear.list.cache.migration;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.bytedance.covode.number.Covode;
import com.bytedance.ee.log.Logger;
import com.bytedance.ee.util.common.ExceptionReporter;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class Migration57To58 extends Migration {
    public static ChangeQuickRedirect quickRedirect;

    static {
        Covode.recordClassIndex(21235);
    }

    public Migration57To58() {
        super(57, 58);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        if (PatchProxy.proxy(new Object[]{database}, this, quickRedirect, false, 42581).isSupported) {
            return;
        }
        // Dropping first means the CREATE always builds the table with this exact layout,
        // discarding any CacheStatus left from an earlier schema.
        database.execSQL("DROP TABLE IF EXISTS `CacheStatus`");
        // When SQLite foreign key enforcement is on, ON UPDATE CASCADE makes a changed obj_token
        // in DocMetaInfo carry over to the matching CacheStatus row.
        database.execSQL("CREATE TABLE IF NOT EXISTS `CacheStatus`(`obj_token` TEXT NOT NULL PRIMARY KEY, `doc_cache_status` INTEGER NOT NULL DEFAULT 0, FOREIGN KEY(`obj_token`) REFERENCES DocMetaInfo(`obj_token`) ON UPDATE CASCADE)");
        try {
            populateCacheStatus(database);
            // The reset runs only after the copy finishes. If populateCacheStatus throws,
            // DocMetaInfo keeps its statuses and the error is reported instead of failing the
            // upgrade.
            database.execSQL("UPDATE DocMetaInfo SET doc_cache_status = 0");
        } catch (Exception e) {
            ExceptionReporter.report(e);
        }
    }

    // Moves every non-zero doc_cache_status from DocMetaInfo into the CacheStatus table.
    private void populateCacheStatus(SupportSQLiteDatabase database) {
        if (PatchProxy.proxy(new Object[]{database}, this, quickRedirect, false, 42582).isSupported) {
            return;
        }
        Cursor cursor = database.query("select obj_token, doc_cache_status from DocMetaInfo where doc_cache_status != 0");
        if (cursor != null && cursor.moveToFirst()) {
            do {
                String objToken = cursor.getString(cursor.getColumnIndex("obj_token"));
                int docStatus = cursor.getInt(cursor.getColumnIndex("doc_cache_status"));
                Logger.d("Migration57_58", "obj_token = " + objToken + ", doc_cache_status = " + docStatus);
                if (docStatus != 0) {
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("obj_token", objToken);
                    contentValues.put("doc_cache_status", Integer.valueOf(docStatus));
                    // CONFLICT_REPLACE makes a repeated obj_token overwrite the earlier row; the
                    // logged return is the new row id, or -1 when the insert fails.
                    long num = database.insert("CacheStatus", SQLiteDatabase.CONFLICT_REPLACE, contentValues);
                    Logger.d("Migration57_58", "insert ret = " + num);
                }
            } while (cursor.moveToNext());
        }
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
    }
}
