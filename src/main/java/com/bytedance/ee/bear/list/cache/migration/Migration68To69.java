/*
 * Room migration from schema 68 to 69 that adds a nullable text column subordinate_id to
 * ListTypes.
 */
package com.bytedance.ee.bear.list.cache.migration;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.bytedance.covode.number.Covode;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class Migration68To69 extends Migration {
    public static ChangeQuickRedirect quickRedirect;

    static {
        Covode.recordClassIndex(21219);
    }

    public Migration68To69() {
        super(68, 69);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        if (PatchProxy.proxy(new Object[]{database}, this, quickRedirect, false, 42594).isSupported) {
            return;
        }
        // With no NOT NULL or DEFAULT, existing ListTypes rows read subordinate_id as null after
        // this runs.
        database.execSQL("ALTER TABLE `ListTypes` ADD COLUMN subordinate_id TEXT");
    }
}
