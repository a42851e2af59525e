/*
 * Room migration from schema 50 to 51 that adds a non-null integer wiki_scope column to the
 * WikiSpace table.
 */
package com.bytedance.ee.bear.list.cache.migration;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.bytedance.covode.number.Covode;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class Migration50To51 extends Migration {
    public static ChangeQuickRedirect quickRedirect;

    static {
        Covode.recordClassIndex(21228);
    }

    public Migration50To51() {
        super(50, 51);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        if (PatchProxy.proxy(new Object[]{database}, this, quickRedirect, false, 42572).isSupported) {
            return;
        }
        // Rows that exist before the upgrade get wiki_scope 0 from the DEFAULT clause; without it
        // SQLite rejects adding a NOT NULL column.
        database.execSQL("ALTER TABLE `WikiSpace` ADD COLUMN wiki_scope INTEGER NOT NULL DEFAULT 0");
    }
}
