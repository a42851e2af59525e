/*
 * Room migration from schema 55 to 56 that adds a non-null integer is_secret_key_delete column,
 * defaulting to 0, to both DocMetaInfo and RecentWiki.
 */
package com.bytedance.ee.bear.list.cache.migration;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.bytedance.covode.number.Covode;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class Migration55To56 extends Migration {
    public static ChangeQuickRedirect quickRedirect;

    static {
        Covode.recordClassIndex(21233);
    }

    public Migration55To56() {
        super(55, 56);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        if (PatchProxy.proxy(new Object[]{database}, this, quickRedirect, false, 42577).isSupported) {
            return;
        }
        // The two statements run in order, so if the first ALTER throws, the migration stops
        // before RecentWiki is changed.
        database.execSQL("ALTER TABLE `DocMetaInfo` ADD COLUMN is_secret_key_delete INTEGER NOT NULL DEFAULT 0");
        database.execSQL("ALTER TABLE `RecentWiki` ADD COLUMN is_secret_key_delete INTEGER NOT NULL DEFAULT 0");
    }
}
