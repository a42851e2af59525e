/*
 * Holds wiki.db's version, identity hash, table names and CREATE statements in one place, so that
 * creating, dropping, clearing and change tracking all cover the same tables. A table added to
 * CREATE but not to TABLES would be created but never dropped, cleared or tracked.
 */
package com.bytedance.ee.bear.wikiv2.wikitreev2.widget.db;

import androidx.sqlite.db.SupportSQLiteDatabase;

/** The tables of wiki.db at its current version, as WikiDatabase_Impl creates them and the migrations rebuild them. */
public final class WikiDbSchema {
    /**
     * Given to RoomOpenHelper.Delegate, so a database stored at a different version goes through
     * migration or a destructive rebuild when it is opened.
     */
    public static final int VERSION = 16;
    /**
     * Stored in room_master_table by createAllTables and compared on each open; it must equal the
     * value WikiDatabase_Impl passes to RoomOpenHelper.
     */
    public static final String IDENTITY_HASH = "5b1f3c0e2a7d4e9b8c6f1a2d3e4b5c6d";
    /**
     * The order here is the order used for drops and clears.
     */
    public static final String[] TABLES = {"t_wiki_tree_node", "t_wiki_tree_root", "t_wiki_route_table", "t_wiki_space", "t_wiki_space_list_ref"};

    /**
     * Column order in t_wiki_tree_node matches WikiTreeDao_Impl.NODE_COLUMNS.
     * t_wiki_space_list_ref keys on all four columns, so a space can appear once per list type,
     * type id and class id.
     */
    private static final String[] CREATE = {
        "CREATE TABLE IF NOT EXISTS `t_wiki_tree_node` (`node_token` TEXT NOT NULL, `space_id` TEXT, `parent_token` TEXT, `root_token` TEXT, `title` TEXT, `url` TEXT, `icon_url` TEXT, `node_type` INTEGER NOT NULL, `child_count` INTEGER NOT NULL, `create_time` TEXT, `creator` TEXT, `editor` TEXT, `owner_id` TEXT, `is_folder` INTEGER NOT NULL, `is_hidden` INTEGER NOT NULL, `is_local` INTEGER NOT NULL, `is_pinned` INTEGER NOT NULL, `is_shared` INTEGER NOT NULL, `level` INTEGER NOT NULL, `sort_key` TEXT, `sort_weight` REAL NOT NULL, PRIMARY KEY(`node_token`))",
        "CREATE TABLE IF NOT EXISTS `t_wiki_tree_root` (`space_id` TEXT NOT NULL, `root_token` TEXT, PRIMARY KEY(`space_id`))",
        "CREATE TABLE IF NOT EXISTS `t_wiki_route_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `wiki_token` TEXT, `obj_token` TEXT, `obj_type` INTEGER NOT NULL, `in_space` INTEGER NOT NULL, `access_time` INTEGER NOT NULL, `log_id` TEXT)",
        "CREATE TABLE IF NOT EXISTS `t_wiki_space` (`space_id` TEXT NOT NULL, `space_name` TEXT, `description` TEXT, `space_icon` TEXT, `tenant_id` TEXT, `cover_origin` TEXT, `cover_thumbnail` TEXT, `cover_key` TEXT, `cover_is_graph_dark` INTEGER NOT NULL, `cover_color_value` TEXT, `root_token` TEXT, `space_type` INTEGER NOT NULL, `wiki_scope` INTEGER NOT NULL, `is_star` INTEGER NOT NULL, `browse_time` TEXT, `owner_perm_type` INTEGER NOT NULL, `open_sharing` INTEGER NOT NULL, `tag_type` INTEGER NOT NULL, `tag_value` TEXT, `icon_info` TEXT, PRIMARY KEY(`space_id`))",
        "CREATE TABLE IF NOT EXISTS `t_wiki_space_list_ref` (`space_id` TEXT NOT NULL, `space_list_type` INTEGER NOT NULL, `space_type_id` TEXT NOT NULL, `space_class_id` TEXT NOT NULL, PRIMARY KEY(`space_list_type`, `space_type_id`, `space_class_id`, `space_id`))"
    };

    /**
     * Only static members; no instance is ever made.
     */
    private WikiDbSchema() {
    }

    public static void createAllTables(SupportSQLiteDatabase db) {
        // IF NOT EXISTS makes a second run leave existing tables and rows in place.
        for (String sql : CREATE) {
            db.execSQL(sql);
        }
    }

    public static void dropAllTables(SupportSQLiteDatabase db) {
        // IF EXISTS lets this run on a database that lacks some of the tables.
        for (String table : TABLES) {
            db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
        }
    }
}
