/*
 * Room migration from version 61 to 62 that adds one flag column, shortcut_obj_delete_flag, to
 * ListTypes only, leaving FilterCache unchanged.
 */
package com.bytedance.ee.bear.list.cache.migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.bytedance.covode.number.Covode;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class Migration61To62 extends androidx.room.migration.Migration {
    public static ChangeQuickRedirect changeQuickRedirect;

    static {
        Covode.recordClassIndex(21239);
    }

    public Migration61To62() {
        super(61, 62);
    }

    @Override // androidx.room.migration.Migration
    public void migrate(SupportSQLiteDatabase database) {
        if (!PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, 42586).isSupported) {
            // Rows already in ListTypes take the default 0, which satisfies the NOT NULL
            // constraint without copying any data.
            database.execSQL("ALTER TABLE `ListTypes` ADD COLUMN shortcut_obj_delete_flag INTEGER NOT NULL DEFAULT 0");
        }
    }
}
