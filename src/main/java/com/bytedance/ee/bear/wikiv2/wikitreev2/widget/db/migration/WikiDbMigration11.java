/*
 * Passes 11 to the base, which adds one and rebuilds the tables.
 */
package com.bytedance.ee.bear.wikiv2.wikitreev2.widget.db.migration;

/** wiki.db from version 11 to 12. */
public class WikiDbMigration11 extends WikiDbMigration {
    public WikiDbMigration11() {
        super(11);
    }
}
