/*
 * Room migration from schema 59 to 60 that adds a non-null integer open_sharing column to
 * WikiSpace.
 */
package com.bytedance.ee.bear.list.cache.migration;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.bytedance.covode.number.Covode;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class Migration59To60 extends Migration {
    public static ChangeQuickRedirect quickRedirect;

    static {
        Covode.recordClassIndex(21237);
    }

    public Migration59To60() {
        super(59, 60);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        if (PatchProxy.proxy(new Object[]{database}, this, quickRedirect, false, 42584).isSupported) {
            return;
        }
        // Existing WikiSpace rows get open_sharing 0, and no other table or data is touched by
        // this step.
        database.execSQL("ALTER TABLE `WikiSpace` ADD COLUMN open_sharing INTEGER NOT NULL DEFAULT 0");
    }
}
