/*
 * Inherits migrate, so this step also drops then recreates the WikiDbSchema tables.
 */
package com.bytedance.ee.bear.wikiv2.wikitreev2.widget.db.migration;

/** wiki.db from version 15 to 16. */
public class WikiDbMigration15 extends WikiDbMigration {
    public WikiDbMigration15() {
        super(15);
    }
}
