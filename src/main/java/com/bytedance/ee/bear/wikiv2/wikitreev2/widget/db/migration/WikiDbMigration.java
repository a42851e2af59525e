package com.bytedance.ee.bear.wikiv2.wikitreev2.widget.db.migration;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.bytedance.ee.bear.wikiv2.wikitreev2.widget.db.WikiDbSchema;

/**
 * One step of wiki.db's version chain. wiki.db only caches what the server sends, so each step
 * rebuilds the tables at the current schema; the cache fills again on the next load.
 */
public abstract class WikiDbMigration extends Migration {
    protected WikiDbMigration(int startVersion) {
        super(startVersion, startVersion + 1);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        WikiDbSchema.dropAllTables(database);
        WikiDbSchema.createAllTables(database);
    }
}
