/*
 * Passes 14, the base makes it 14 to 15 and rebuilds tables.
 */
package com.bytedance.ee.bear.wikiv2.wikitreev2.widget.db.migration;

/** wiki.db from version 14 to 15. */
public class WikiDbMigration14 extends WikiDbMigration {
    public WikiDbMigration14() {
        super(14);
    }
}
