/*
 * Room migration from version 62 to 63 that extends DocMetaInfo with an is_insert integer column
 * and an organization_tag_value text column.
 */
package com.bytedance.ee.bear.list.cache.migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.bytedance.covode.number.Covode;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class Migration62To63 extends androidx.room.migration.Migration {
    public static ChangeQuickRedirect changeQuickRedirect;

    static {
        Covode.recordClassIndex(21240);
    }

    public Migration62To63() {
        super(62, 63);
    }

    @Override // androidx.room.migration.Migration
    public void migrate(SupportSQLiteDatabase database) {
        if (!PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, 42587).isSupported) {
            // Existing DocMetaInfo rows get is_insert 0, and because organization_tag_value is
            // nullable with no default, those rows hold NULL there until rewritten.
            database.execSQL("ALTER TABLE `DocMetaInfo` ADD COLUMN is_insert INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE `DocMetaInfo` ADD COLUMN organization_tag_value TEXT");
        }
    }
}
