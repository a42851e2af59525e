/*
 * Room migration from version 64 to 65 that adds the same five shortcut thumbnail columns (type,
 * url, secret, nonce and thumbnail) to ListTypes and to FilterCache, so the two tables keep
 * matching shortcut fields.
 */
package com.bytedance.ee.bear.list.cache.migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.bytedance.covode.number.Covode;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class Migration64To65 extends androidx.room.migration.Migration {
    public static ChangeQuickRedirect changeQuickRedirect;

    static {
        Covode.recordClassIndex(21242);
    }

    public Migration64To65() {
        super(64, 65);
    }

    @Override // androidx.room.migration.Migration
    public void migrate(SupportSQLiteDatabase database) {
        // When the patch proxy reports the call as supported, it has handled migrate itself, and
        // none of the ten ALTER statements below run.
        if (!PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, 42590).isSupported) {
            // Only shortcut_thumbnail_type is NOT NULL, so it needs the default 0, while the four
            // TEXT columns start as NULL in existing rows of both tables.
            database.execSQL("ALTER TABLE `ListTypes` ADD COLUMN shortcut_thumbnail_type INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE `ListTypes` ADD COLUMN shortcut_thumbnail_url TEXT");
            database.execSQL("ALTER TABLE `ListTypes` ADD COLUMN shortcut_thumbnail_secret TEXT");
            database.execSQL("ALTER TABLE `ListTypes` ADD COLUMN shortcut_thumbnail_nonce TEXT");
            database.execSQL("ALTER TABLE `ListTypes` ADD COLUMN shortcut_thumbnail TEXT");
            database.execSQL("ALTER TABLE `FilterCache` ADD COLUMN shortcut_thumbnail_type INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE `FilterCache` ADD COLUMN shortcut_thumbnail_url TEXT");
            database.execSQL("ALTER TABLE `FilterCache` ADD COLUMN shortcut_thumbnail_secret TEXT");
            database.execSQL("ALTER TABLE `FilterCache` ADD COLUMN shortcut_thumbnail_nonce TEXT");
            database.execSQL("ALTER TABLE `FilterCache` ADD COLUMN shortcut_thumbnail TEXT");
        }
    }
}
