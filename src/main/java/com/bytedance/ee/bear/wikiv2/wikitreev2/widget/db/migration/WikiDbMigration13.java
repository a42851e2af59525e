/*
 * Only the start version differs; migrate is inherited and rebuilds every cached table.
 */
package com.bytedance.ee.bear.wikiv2.wikitreev2.widget.db.migration;

/** wiki.db from version 13 to 14. */
public class WikiDbMigration13 extends WikiDbMigration {
    public WikiDbMigration13() {
        super(13);
    }
}
