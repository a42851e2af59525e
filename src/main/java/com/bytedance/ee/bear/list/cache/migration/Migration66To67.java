/*
 * Room migration from version 66 to 67 that adds a single nullable wiki_extra text column to
 * DocMetaInfo.
 */
package com.bytedance.ee.bear.list.cache.migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.bytedance.covode.number.Covode;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class Migration66To67 extends androidx.room.migration.Migration {
    public static ChangeQuickRedirect changeQuickRedirect;

    static {
        Covode.recordClassIndex(21244);
    }

    public Migration66To67() {
        super(66, 67);
    }

    @Override // androidx.room.migration.Migration
    public void migrate(SupportSQLiteDatabase database) {
        if (!PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, 42592).isSupported) {
            // As a nullable column with no default, wiki_extra reads NULL in every existing
            // DocMetaInfo row, so no backfill statement follows.
            database.execSQL("ALTER TABLE `DocMetaInfo` ADD COLUMN wiki_extra TEXT");
        }
    }
}
