package com.bytedance.ee.bear.wikiv2.wikitreev2.widget.db.migration;

/** wiki.db from version 2 to 3. */
public class WikiDbMigration02 extends WikiDbMigration {
    public WikiDbMigration02() {
        super(2);
    }
}
