/*
 * Room migration from schema 44 to 45 that adds two non-null integer columns, wiki_real_type and
 * is_subscribed, to DocMetaInfo.
 */
package com.bytedance.ee.bear.list.cache.migration;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.bytedance.covode.number.Covode;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class Migration44To45 extends Migration {
    public static ChangeQuickRedirect quickRedirect;

    static {
        Covode.recordClassIndex(21223);
    }

    public Migration44To45() {
        super(44, 45);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        if (PatchProxy.proxy(new Object[]{database}, this, quickRedirect, false, 42564).isSupported) {
            return;
        }
        // Existing rows take the defaults, so wiki_real_type becomes -1 and is_subscribed becomes
        // 0, since SQLite fills an added NOT NULL column from its DEFAULT.
        database.execSQL("ALTER TABLE `DocMetaInfo` ADD COLUMN wiki_real_type INTEGER NOT NULL DEFAULT -1");
        database.execSQL("ALTER TABLE `DocMetaInfo` ADD COLUMN is_subscribed INTEGER NOT NULL DEFAULT 0");
    }
}
