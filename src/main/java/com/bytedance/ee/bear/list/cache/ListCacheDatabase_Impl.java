/*
 * Builds the list cache's schema for Room by hand. createOpenHelper wires a RoomOpenHelper
 * delegate that creates each table of CREATE in a new database and stamps the identity hash. On
 * every open, the delegate hands the database to Room and starts its invalidation tracker. TABLES
 * drives dropping, tracking and clearing, so a table added to CREATE alone would be created but
 * never dropped, watched or emptied. Older stored files are left to the migrations the database is
 * registered with.
 */
package com.bytedance.ee.bear.list.cache;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.Set;

/**
 * Room implementation of the list cache's database: its tables at version 69, as a new database
 * gets them; an older stored database gets them through the migrations it was registered with.
 */
public final class ListCacheDatabase_Impl extends ListCacheDatabase {
    /**
     * Written to room_master_table when tables are created, and passed to RoomOpenHelper as both
     * the identity and the legacy hash, to compare with the value an existing file holds.
     */
    static final String IDENTITY_HASH = "3c9e41d7b2a8f5066e1d4c2b9a7f3e58";
    static final String[] TABLES = {"ListTypes", "DocMetaInfo", "FilterCache", "WikiSpace", "RecentWiki", "CacheStatus"};

    /**
     * These run in order on a new database only. ListTypes' autoincrement id gives queryDocuments
     * its save order, and because id is its only key, a CONFLICT_REPLACE insert there always adds
     * a row; so the save paths delete an entry before inserting it again. DocMetaInfo is keyed by
     * obj_token, so one object saved under two list types keeps a single row of facts, which the
     * later save overwrites. The index on obj_token and list_type serves the join from ListTypes.
     */
    private static final String[] CREATE = {
        "CREATE TABLE IF NOT EXISTS `ListTypes` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `token` TEXT NOT NULL, `obj_token` TEXT NOT NULL, `list_type` INTEGER NOT NULL, `has_perm_folder` INTEGER NOT NULL DEFAULT 1, `show_external_hint_folder` INTEGER NOT NULL DEFAULT 0, `shortcut_owner_cn_name` TEXT, `shortcut_owner_en_name` TEXT, `is_hidden_share` INTEGER NOT NULL DEFAULT 0, `share_time_share` TEXT, `shortcut_obj_biz_type` INTEGER NOT NULL DEFAULT 1, `shortcut_obj_node_token` TEXT, `shortcut_obj_delete_flag` INTEGER NOT NULL DEFAULT 0, `shortcut_thumbnail_type` INTEGER NOT NULL DEFAULT 0, `shortcut_thumbnail_url` TEXT, `shortcut_thumbnail_secret` TEXT, `shortcut_thumbnail_nonce` TEXT, `shortcut_thumbnail` TEXT, `star_time_star` TEXT, `subordinate_id` TEXT)",
        "CREATE INDEX IF NOT EXISTS `index_ListTypes_obj_token_list_type` ON `ListTypes` (`obj_token`, `list_type`)",
        "CREATE TABLE IF NOT EXISTS `DocMetaInfo` (`obj_token` TEXT NOT NULL, `type` INTEGER NOT NULL, `obj_type` INTEGER NOT NULL, `name` TEXT, `owner_id` TEXT, `owner_name` TEXT, `icon_key` TEXT, `icon_type` INTEGER NOT NULL DEFAULT 0, `permission` INTEGER NOT NULL DEFAULT 0, `is_stared` INTEGER NOT NULL DEFAULT 0, `is_pined` INTEGER NOT NULL DEFAULT 0, `is_shared` INTEGER NOT NULL DEFAULT 0, `is_disabled` INTEGER NOT NULL DEFAULT 0, `restricted_actions` INTEGER NOT NULL DEFAULT 0, `doc_cache_status` INTEGER NOT NULL DEFAULT 0, `app_id` TEXT, `wiki_real_type` INTEGER NOT NULL DEFAULT -1, `is_subscribed` INTEGER NOT NULL DEFAULT 0, `wiki_version` TEXT, `security_name` TEXT, `security_level` INTEGER NOT NULL DEFAULT 0, `wiki_real_token` TEXT, `is_secret_key_delete` INTEGER NOT NULL DEFAULT 0, `template_type` INTEGER NOT NULL DEFAULT 0, `is_insert` INTEGER NOT NULL DEFAULT 0, `organization_tag_value` TEXT, `wiki_extra` TEXT, `icon` TEXT, PRIMARY KEY(`obj_token`))",
        "CREATE TABLE IF NOT EXISTS `FilterCache` (`obj_token` TEXT NOT NULL, `filter_key` TEXT NOT NULL, `id` INTEGER NOT NULL DEFAULT 0, `shortcut_owner_cn_name` TEXT, `shortcut_owner_en_name` TEXT, `is_hidden_share` INTEGER NOT NULL DEFAULT 0, `share_time_share` TEXT, `shortcut_obj_biz_type` INTEGER NOT NULL DEFAULT 1, `shortcut_obj_node_token` TEXT, `shortcut_thumbnail_type` INTEGER NOT NULL DEFAULT 0, `shortcut_thumbnail_url` TEXT, `shortcut_thumbnail_secret` TEXT, `shortcut_thumbnail_nonce` TEXT, `shortcut_thumbnail` TEXT, `star_time_star` TEXT, `icon` TEXT, PRIMARY KEY(`obj_token`, `filter_key`))",
        "CREATE TABLE IF NOT EXISTS `WikiSpace` (`space_id` TEXT NOT NULL, `space_name` TEXT, `wiki_scope` INTEGER NOT NULL DEFAULT 0, `space_type` INTEGER NOT NULL DEFAULT -1, `open_sharing` INTEGER NOT NULL DEFAULT 0, `tag_type` INTEGER NOT NULL DEFAULT 0, `tag_value` TEXT, PRIMARY KEY(`space_id`))",
        "CREATE TABLE IF NOT EXISTS `RecentWiki` (`wiki_token` TEXT NOT NULL, `obj_token` TEXT, `title` TEXT, `is_secret_key_delete` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`wiki_token`))",
        "CREATE TABLE IF NOT EXISTS `CacheStatus`(`obj_token` TEXT NOT NULL PRIMARY KEY, `doc_cache_status` INTEGER NOT NULL DEFAULT 0)"
    };

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // VERSION is ListCacheDatabase's 69, which RoomOpenHelper compares with the file's stored
        // version to choose between create, migrate and plain open.
        SupportSQLiteOpenHelper.Callback callback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(VERSION) {
            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // The index goes with ListTypes, and room_master_table is not in TABLES, so it
                // stays.
                for (String table : TABLES) {
                    db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
                }
            }

            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                for (String sql : CREATE) {
                    db.execSQL(sql);
                }
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps a single row in the fixed place where Room looks up the
                // stored hash.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                mDatabase = db;
                // Sets up the tracker on this connection, so changes to the tables in TABLES reach
                // Room's observers.
                internalInitInvalidationTracker(db);
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Accepts the stored schema as it is, without checking any table against CREATE.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, IDENTITY_HASH, IDENTITY_HASH);
        return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name).callback(callback).build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // There are no views or shadow tables, so both maps are empty and only the names in TABLES
        // are tracked.
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), TABLES);
    }

    @Override
    public void clearAllTables() {
        assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            // All deletes share one transaction, so a failure partway leaves every table as it
            // was; rows go, but tables, index and stored hash stay.
            beginTransaction();
            for (String table : TABLES) {
                db.execSQL("DELETE FROM `" + table + "`");
            }
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }
}
