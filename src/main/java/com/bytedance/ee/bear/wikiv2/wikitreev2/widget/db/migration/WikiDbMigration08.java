package com.bytedance.ee.bear.wikiv2.wikitreev2.widget.db.migration;

/** wiki.db from version 8 to 9. */
public class WikiDbMigration08 extends WikiDbMigration {
    public WikiDbMigration08() {
        super(8);
    }
}
