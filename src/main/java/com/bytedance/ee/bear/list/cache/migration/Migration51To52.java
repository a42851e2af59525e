/*
 * Room migration from schema 51 to 52 that adds a non-null integer space_type column to WikiSpace.
 */
package com.bytedance.ee.bear.list.cache.migration;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.bytedance.covode.number.Covode;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class Migration51To52 extends Migration {
    public static ChangeQuickRedirect quickRedirect;

    static {
        Covode.recordClassIndex(21229);
    }

    public Migration51To52() {
        super(51, 52);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        if (PatchProxy.proxy(new Object[]{database}, this, quickRedirect, false, 42573).isSupported) {
            return;
        }
        // Existing WikiSpace rows get space_type -1, and so does any later SQL insert that leaves
        // the column out.
        database.execSQL("ALTER TABLE `WikiSpace` ADD COLUMN space_type INTEGER NOT NULL DEFAULT -1");
    }
}
