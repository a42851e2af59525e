package com.bytedance.ee.bear.wikiv2.wikitreev2.widget.db.migration;

/** wiki.db from version 6 to 7. */
public class WikiDbMigration06 extends WikiDbMigration {
    public WikiDbMigration06() {
        super(6);
    }
}
