/*
 * Room migration from version 65 to 66 that adds tag_type and tag_value columns to WikiSpace.
 */
package com.bytedance.ee.bear.list.cache.migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.bytedance.covode.number.Covode;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class Migration65To66 extends androidx.room.migration.Migration {
    public static ChangeQuickRedirect changeQuickRedirect;

    static {
        Covode.recordClassIndex(21243);
    }

    public Migration65To66() {
        super(65, 66);
    }

    @Override // androidx.room.migration.Migration
    public void migrate(SupportSQLiteDatabase database) {
        if (!PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, 42591).isSupported) {
            // Existing WikiSpace rows receive tag_type 0 to meet NOT NULL and tag_value NULL, and
            // ADD COLUMN leaves the table's other columns and data untouched.
            database.execSQL("ALTER TABLE `WikiSpace` ADD COLUMN tag_type INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE `WikiSpace` ADD COLUMN tag_value TEXT");
        }
    }
}
