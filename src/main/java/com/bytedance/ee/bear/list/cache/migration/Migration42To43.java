/*
 * Room migration from schema 42 to 43 that adds a composite index on ListTypes over obj_token and
 * list_type and changes no data.
 */
package com.bytedance.ee.bear.list.cache.migration;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.bytedance.covode.number.Covode;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class Migration42To43 extends Migration {
    public static ChangeQuickRedirect quickRedirect;

    static {
        Covode.recordClassIndex(21221);
    }

    public Migration42To43() {
        super(42, 43);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        if (PatchProxy.proxy(new Object[]{database}, this, quickRedirect, false, 42562).isSupported) {
            return;
        }
        // IF NOT EXISTS lets the statement succeed when an index of that name is already present,
        // instead of failing the whole migration.
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_ListTypes_obj_token_list_type` ON `ListTypes` (`obj_token`, `list_type`)");
    }
}
