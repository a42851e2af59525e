/*
 * Room migration from schema 47 to 48 that adds a non-null integer id column to FilterCache.
 */
package com.bytedance.ee.bear.list.cache.migration;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.bytedance.covode.number.Covode;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class Migration47To48 extends Migration {
    public static ChangeQuickRedirect quickRedirect;

    static {
        Covode.recordClassIndex(21225);
    }

    public Migration47To48() {
        super(47, 48);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        if (PatchProxy.proxy(new Object[]{database}, this, quickRedirect, false, 42567).isSupported) {
            return;
        }
        // Every row already in FilterCache gets id 0, so all old rows share the same id value
        // until they are rewritten.
        database.execSQL("ALTER TABLE `FilterCache` ADD COLUMN id INTEGER NOT NULL DEFAULT 0");
    }
}
