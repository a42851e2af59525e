/*
 * Room migration from version 63 to 64 that rebuilds CacheStatus with obj_token as a TEXT NOT NULL
 * primary key. migrate first has loadCacheStatuses read the surviving token and status pairs into
 * a map, then drops and recreates the table, then writes the pairs back. The read has to come
 * before the DROP, since the map is the only copy of the old rows.
 */
package com.bytedance.ee.bear.list.cache.migration;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.bytedance.covode.number.Covode;
import com.bytedance.ee.util.collection.CollectionUtils;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.util.HashMap;
import java.util.Map;

public class Migration63To64 extends androidx.room.migration.Migration {
    public static ChangeQuickRedirect changeQuickRedirect;

    static {
        Covode.recordClassIndex(21241);
    }

    public Migration63To64() {
        super(63, 64);
    }

    /**
     * Rows with status 0 are left out, so the rebuilt table has no row for them. If two rows share
     * a token, the later one read overwrites the earlier one in the map. The method returns an
     * empty map when the query yields no rows.
     */
    private Map<String, Integer> loadCacheStatuses(SupportSQLiteDatabase database) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, 42589);
        if (result.isSupported) {
            return (Map) result.result;
        }
        HashMap hashMap = new HashMap();
        Cursor cursor = database.query("select obj_token, doc_cache_status from CacheStatus where doc_cache_status != 0");
        if (cursor != null && cursor.moveToFirst()) {
            do {
                int columnIndex = cursor.getColumnIndex("obj_token");
                int columnIndex2 = cursor.getColumnIndex("doc_cache_status");
                // getColumnIndex returns -1 for a missing column, and such a row is skipped
                // instead of failing the migration.
                if (columnIndex >= 0 && columnIndex2 >= 0) {
                    String token = cursor.getString(columnIndex);
                    int status = cursor.getInt(columnIndex2);
                    if (status != 0) {
                        hashMap.put(token, Integer.valueOf(status));
                    }
                }
            } while (cursor.moveToNext());
        }
        // The cursor is closed once the loop ends, including the case where moveToFirst was false
        // because the query found nothing.
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        return hashMap;
    }

    // Recreates the CacheStatus table and restores the rows with a non-zero status.
    @Override // androidx.room.migration.Migration
    public void migrate(SupportSQLiteDatabase database) {
        if (!PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, 42588).isSupported) {
            Map<String, Integer> loadCacheStatuses = loadCacheStatuses(database);
            database.execSQL("DROP TABLE IF EXISTS `CacheStatus`");
            database.execSQL("CREATE TABLE IF NOT EXISTS `CacheStatus`(`obj_token` TEXT NOT NULL PRIMARY KEY, `doc_cache_status` INTEGER NOT NULL DEFAULT 0)");
            // With an empty map the new table stays empty, for example when every old row had
            // status 0.
            if (CollectionUtils.isNotEmpty(loadCacheStatuses)) {
                for (Map.Entry<String, Integer> entry : loadCacheStatuses.entrySet()) {
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("obj_token", entry.getKey());
                    contentValues.put("doc_cache_status", entry.getValue());
                    // A row clashing on obj_token overwrites
                    // the existing one instead of aborting.
                    database.insert("CacheStatus", SQLiteDatabase.CONFLICT_REPLACE, contentValues);
                }
            }
        }
    }
}
