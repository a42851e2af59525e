/*
 * Room migration from schema 53 to 54 that adds the same pair of nullable text columns,
 * shortcut_owner_cn_name and shortcut_owner_en_name, to both ListTypes and FilterCache.
 */
package com.bytedance.ee.bear.list.cache.migration;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.bytedance.covode.number.Covode;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class Migration53To54 extends Migration {
    public static ChangeQuickRedirect quickRedirect;

    static {
        Covode.recordClassIndex(21231);
    }

    public Migration53To54() {
        super(53, 54);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        if (PatchProxy.proxy(new Object[]{database}, this, quickRedirect, false, 42575).isSupported) {
            return;
        }
        // Both tables get identical column names and types, and each new column is null in
        // existing rows because no default is given.
        database.execSQL("ALTER TABLE `ListTypes` ADD COLUMN shortcut_owner_cn_name TEXT");
        database.execSQL("ALTER TABLE `ListTypes` ADD COLUMN shortcut_owner_en_name TEXT");
        database.execSQL("ALTER TABLE `FilterCache` ADD COLUMN shortcut_owner_cn_name TEXT");
        database.execSQL("ALTER TABLE `FilterCache` ADD COLUMN shortcut_owner_en_name TEXT");
    }
}
