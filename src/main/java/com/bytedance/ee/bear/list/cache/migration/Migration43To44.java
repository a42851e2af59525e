/*
 * Room migration from schema 43 to 44 that adds a nullable text column app_id to DocMetaInfo.
 */
package com.bytedance.ee.bear.list.cache.migration;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.bytedance.covode.number.Covode;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class Migration43To44 extends Migration {
    public static ChangeQuickRedirect quickRedirect;

    static {
        Covode.recordClassIndex(21222);
    }

    public Migration43To44() {
        super(43, 44);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        if (PatchProxy.proxy(new Object[]{database}, this, quickRedirect, false, 42563).isSupported) {
            return;
        }
        // No NOT NULL or default is given, so every row already in DocMetaInfo reads app_id as
        // null after this step.
        database.execSQL("ALTER TABLE `DocMetaInfo` ADD COLUMN app_id TEXT");
    }
}
