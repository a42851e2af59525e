/*
 * Room migration from schema 67 to 68 that adds nullable text columns: star_time_star to
 * ListTypes, icon to DocMetaInfo, and both star_time_star and icon to FilterCache.
 */
package com.bytedance.ee.bear.list.cache.migration;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.bytedance.covode.number.Covode;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class Migration67To68 extends Migration {
    public static ChangeQuickRedirect quickRedirect;

    static {
        Covode.recordClassIndex(21218);
    }

    public Migration67To68() {
        super(67, 68);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        if (PatchProxy.proxy(new Object[]{database}, this, quickRedirect, false, 42593).isSupported) {
            return;
        }
        // None of the four columns has a default, so each one reads as null in rows written before
        // the upgrade.
        database.execSQL("ALTER TABLE `ListTypes` ADD COLUMN star_time_star TEXT");
        database.execSQL("ALTER TABLE `DocMetaInfo` ADD COLUMN icon TEXT");
        database.execSQL("ALTER TABLE `FilterCache` ADD COLUMN star_time_star TEXT");
        database.execSQL("ALTER TABLE `FilterCache` ADD COLUMN icon TEXT");
    }
}
