/*
 * Room migration from schema 52 to 53 that adds a nullable wiki_version text column to DocMetaInfo
 * and rewrites one sort type value in FolderSortStrategy.
 */
package com.bytedance.ee.bear.list.cache.migration;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.bytedance.covode.number.Covode;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class Migration52To53 extends Migration {
    public static ChangeQuickRedirect quickRedirect;

    static {
        Covode.recordClassIndex(21230);
    }

    public Migration52To53() {
        super(52, 53);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        if (PatchProxy.proxy(new Object[]{database}, this, quickRedirect, false, 42574).isSupported) {
            return;
        }
        database.execSQL("ALTER TABLE `DocMetaInfo` ADD COLUMN wiki_version TEXT");
        // Only rows whose type is exactly 20 change, to -1; other rows and an empty table are left
        // as they are.
        database.execSQL("UPDATE FolderSortStrategy SET type = -1 WHERE type = 20");
    }
}
