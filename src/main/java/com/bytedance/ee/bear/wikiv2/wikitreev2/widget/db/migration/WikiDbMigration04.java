package com.bytedance.ee.bear.wikiv2.wikitreev2.widget.db.migration;

/** wiki.db from version 4 to 5. */
public class WikiDbMigration04 extends WikiDbMigration {
    public WikiDbMigration04() {
        super(4);
    }
}
