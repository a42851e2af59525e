/*
 * Room migration from schema 54 to 55 that adds three columns to DocMetaInfo: security_name and
 * wiki_real_token as nullable text, and security_level as a non-null integer.
 */
package com.bytedance.ee.bear.list.cache.migration;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.bytedance.covode.number.Covode;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class Migration54To55 extends Migration {
    public static ChangeQuickRedirect quickRedirect;

    static {
        Covode.recordClassIndex(21232);
    }

    public Migration54To55() {
        super(54, 55);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        if (PatchProxy.proxy(new Object[]{database}, this, quickRedirect, false, 42576).isSupported) {
            return;
        }
        database.execSQL("ALTER TABLE `DocMetaInfo` ADD COLUMN security_name TEXT");
        // security_level is the only non-null column of the three, so it needs its DEFAULT; old
        // rows read 0 here while the two text columns read null.
        database.execSQL("ALTER TABLE `DocMetaInfo` ADD COLUMN security_level INTEGER NOT NULL DEFAULT 0");
        database.execSQL("ALTER TABLE `DocMetaInfo` ADD COLUMN wiki_real_token TEXT");
    }
}
