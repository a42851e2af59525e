/*
 * Room migration from schema 56 to 57 that adds is_hidden_share and share_time_share columns to
 * ListTypes and FilterCache, then fills them from DocMetaInfo. migrate runs the four ALTER
 * statements first and only then calls copyShareFlags. That method reads each DocMetaInfo row and
 * writes its values into every matching row of both tables, and closeCursor releases the query
 * cursor at the end.
 */
package com.bytedance.ee.bear.list.cache.migration;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.bytedance.covode.number.Covode;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class Migration56To57 extends Migration {
    public static ChangeQuickRedirect quickRedirect;

    static {
        Covode.recordClassIndex(21234);
    }

    public Migration56To57() {
        super(56, 57);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        if (PatchProxy.proxy(new Object[]{database}, this, quickRedirect, false, 42578).isSupported) {
            return;
        }
        database.execSQL("ALTER TABLE `ListTypes` ADD COLUMN is_hidden_share INTEGER NOT NULL DEFAULT 0");
        database.execSQL("ALTER TABLE `ListTypes` ADD COLUMN share_time_share TEXT");
        database.execSQL("ALTER TABLE `FilterCache` ADD COLUMN is_hidden_share INTEGER NOT NULL DEFAULT 0");
        database.execSQL("ALTER TABLE `FilterCache` ADD COLUMN share_time_share TEXT");
        // This call must come after the ALTERs, because the updates write into share_time_share
        // and is_hidden_share, which do not exist before them.
        copyShareFlags(database);
    }

    // Copies share_time and is_hidden of each DocMetaInfo row into the new share columns of ListTypes and FilterCache.
    private void copyShareFlags(SupportSQLiteDatabase database) {
        if (PatchProxy.proxy(new Object[]{database}, this, quickRedirect, false, 42579).isSupported) {
            return;
        }
        Cursor cursor = database.query("select obj_token, share_time, is_hidden from DocMetaInfo");
        // An empty DocMetaInfo makes moveToFirst return false, so no rows are updated and the
        // cursor is still closed below.
        if (cursor != null && cursor.moveToFirst()) {
            do {
                String objToken = cursor.getString(cursor.getColumnIndex("obj_token"));
                String shareTime = cursor.getString(cursor.getColumnIndex("share_time"));
                // Only a stored 1 counts as hidden; 0 or any other number gives false.
                boolean isHidden = cursor.getInt(cursor.getColumnIndex("is_hidden")) == 1;
                ContentValues contentValues = new ContentValues();
                contentValues.put("share_time_share", shareTime);
                contentValues.put("is_hidden_share", Boolean.valueOf(isHidden));
                String[] strArr = {objToken};
                // Every ListTypes and FilterCache row whose obj_token matches is updated. For
                // example, a DocMetaInfo row ("a", "t", 1) sets share_time_share "t" and
                // is_hidden_share true on all rows with token "a", while rows with no match keep
                // null and 0.
                database.update("ListTypes", SQLiteDatabase.CONFLICT_REPLACE, contentValues, "obj_token = ?", strArr);
                database.update("FilterCache", SQLiteDatabase.CONFLICT_REPLACE, contentValues, "obj_token = ?", strArr);
            } while (cursor.moveToNext());
        }
        closeCursor(cursor);
    }

    private void closeCursor(Cursor cursor) {
        if (PatchProxy.proxy(new Object[]{cursor}, this, quickRedirect, false, 42580).isSupported) {
            return;
        }
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
    }
}
