package com.bytedance.ee.bear.wikiv2.wikitreev2.widget.db.migration;

/** wiki.db from version 5 to 6. */
public class WikiDbMigration05 extends WikiDbMigration {
    public WikiDbMigration05() {
        super(5);
    }
}
