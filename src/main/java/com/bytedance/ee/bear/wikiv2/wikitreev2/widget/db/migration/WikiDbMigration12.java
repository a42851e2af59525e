/*
 * No override: the shared migrate drops and recreates the WikiDbSchema tables.
 */
package com.bytedance.ee.bear.wikiv2.wikitreev2.widget.db.migration;

/** wiki.db from version 12 to 13. */
public class WikiDbMigration12 extends WikiDbMigration {
    public WikiDbMigration12() {
        super(12);
    }
}
