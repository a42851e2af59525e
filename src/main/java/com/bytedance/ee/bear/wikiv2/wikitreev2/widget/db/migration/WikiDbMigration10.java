/*
 * Only fixes the start version; the base class drops and rebuilds WikiDbSchema's tables.
 */
package com.bytedance.ee.bear.wikiv2.wikitreev2.widget.db.migration;

/** wiki.db from version 10 to 11. */
public class WikiDbMigration10 extends WikiDbMigration {
    public WikiDbMigration10() {
        super(10);
    }
}
