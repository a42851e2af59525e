package com.bytedance.ee.bear.wikiv2.wikitreev2.widget.db.migration;

/** wiki.db from version 7 to 8. */
public class WikiDbMigration07 extends WikiDbMigration {
    public WikiDbMigration07() {
        super(7);
    }
}
