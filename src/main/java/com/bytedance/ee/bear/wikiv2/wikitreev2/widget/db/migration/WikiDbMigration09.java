/*
 * Adds no logic of its own; inherited migrate drops and recreates WikiDbSchema's tables.
 */
package com.bytedance.ee.bear.wikiv2.wikitreev2.widget.db.migration;

/** wiki.db from version 9 to 10. */
public class WikiDbMigration09 extends WikiDbMigration {
    public WikiDbMigration09() {
        super(9);
    }
}
