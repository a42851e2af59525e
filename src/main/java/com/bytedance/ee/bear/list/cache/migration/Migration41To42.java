/*
 * Room migration from schema 41 to 42 that adds two non-null integer columns, has_perm_folder and
 * show_external_hint_folder, to the ListTypes table.
 */
package com.bytedance.ee.bear.list.cache.migration;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.bytedance.covode.number.Covode;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class Migration41To42 extends Migration {
    public static ChangeQuickRedirect quickRedirect;

    static {
        Covode.recordClassIndex(21220);
    }

    public Migration41To42() {
        super(41, 42);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        if (PatchProxy.proxy(new Object[]{database}, this, quickRedirect, false, 42561).isSupported) {
            return;
        }
        // SQLite needs a default for a NOT NULL column added by ALTER TABLE, so every existing row
        // gets 1 here and 0 for the second column.
        database.execSQL("ALTER TABLE ListTypes ADD COLUMN has_perm_folder INTEGER NOT NULL DEFAULT 1");
        database.execSQL("ALTER TABLE ListTypes ADD COLUMN show_external_hint_folder INTEGER NOT NULL DEFAULT 0");
    }
}
