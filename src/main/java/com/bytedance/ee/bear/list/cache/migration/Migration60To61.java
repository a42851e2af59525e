/*
 * Room migration from schema version 60 to 61 that adds shortcut_obj_biz_type and
 * shortcut_obj_node_token to both ListTypes and FilterCache, so the two tables gain the same pair
 * of columns.
 */
package com.bytedance.ee.bear.list.cache.migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.bytedance.covode.number.Covode;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class Migration60To61 extends androidx.room.migration.Migration {
    public static ChangeQuickRedirect changeQuickRedirect;

    static {
        Covode.recordClassIndex(21238);
    }

    public Migration60To61() {
        super(60, 61);
    }

    @Override // androidx.room.migration.Migration
    public void migrate(SupportSQLiteDatabase database) {
        if (!PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, 42585).isSupported) {
            // SQLite needs a non-null default for an added NOT NULL column, so every existing row
            // reads 1 here, while the TEXT column on the next line starts as NULL.
            database.execSQL("ALTER TABLE `ListTypes` ADD COLUMN shortcut_obj_biz_type INTEGER NOT NULL DEFAULT 1");
            database.execSQL("ALTER TABLE `ListTypes` ADD COLUMN shortcut_obj_node_token TEXT");
            database.execSQL("ALTER TABLE `FilterCache` ADD COLUMN shortcut_obj_biz_type INTEGER NOT NULL DEFAULT 1");
            database.execSQL("ALTER TABLE `FilterCache` ADD COLUMN shortcut_obj_node_token TEXT");
        }
    }
}
