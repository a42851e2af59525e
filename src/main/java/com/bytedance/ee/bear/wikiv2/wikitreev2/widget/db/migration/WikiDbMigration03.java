package com.bytedance.ee.bear.wikiv2.wikitreev2.widget.db.migration;

/** wiki.db from version 3 to 4. */
public class WikiDbMigration03 extends WikiDbMigration {
    public WikiDbMigration03() {
        super(3);
    }
}
