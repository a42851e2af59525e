/*
 * Room migration from schema 58 to 59 that adds a non-null integer template_type column to
 * DocMetaInfo.
 */
package com.bytedance.ee.bear.list.cache.migration;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.bytedance.covode.number.Covode;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class Migration58To59 extends Migration {
    public static ChangeQuickRedirect quickRedirect;

    static {
        Covode.recordClassIndex(21236);
    }

    public Migration58To59() {
        super(58, 59);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        if (PatchProxy.proxy(new Object[]{database}, this, quickRedirect, false, 42583).isSupported) {
            return;
        }
        // Rows present before the upgrade read template_type 0, the DEFAULT that SQLite requires
        // for a NOT NULL column added this way.
        database.execSQL("ALTER TABLE `DocMetaInfo` ADD COLUMN template_type INTEGER NOT NULL DEFAULT 0");
    }
}
