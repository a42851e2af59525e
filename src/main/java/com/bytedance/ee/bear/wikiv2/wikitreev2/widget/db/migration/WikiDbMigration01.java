package com.bytedance.ee.bear.wikiv2.wikitreev2.widget.db.migration;

/** wiki.db from version 1 to 2. */
public class WikiDbMigration01 extends WikiDbMigration {
    public WikiDbMigration01() {
        super(1);
    }
}
