package com.bytedance.ee.bear.list.cache

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import com.bytedance.ee.bear.list.cache.migration.*
import com.bytedance.ee.bear.list.dto.Document
import com.bytedance.ee.util.db.DBController
import com.ss.android.lark.utils.LarkContext
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * The space lists' cache (list_cache.db, version 69): each list's entries (ListTypes: the list type,
 * the entry's token and its object's, whether a shared folder is hidden, the owner a list is kept for)
 * and the documents' facts (DocMetaInfo, by object token), the filtered lists, wiki spaces, recent
 * wiki pages and each document's cache status (CacheStatus). Registered with DBController with the
 * list cache's migrations, so a database stored at an older version is brought up to date as it opens.
 */
abstract class ListCacheDatabase : RoomDatabase() {
    /** The open database; its reads and writes run off the main thread. */
    val database: SupportSQLiteDatabase
        get() = openHelper.writableDatabase

    fun inTransaction(block: SupportSQLiteDatabase.() -> Unit) {
        val db = database
        db.beginTransaction()
        try {
            db.block()
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    /** The documents of the list entries (ListTypes l) the condition picks, in the order they were saved. */
    fun queryDocuments(condition: String, vararg args: Any): List<Document> =
        database.query("SELECT l.token AS entry_token, l.shortcut_obj_delete_flag, m.* FROM ListTypes l " +
            "JOIN DocMetaInfo m ON m.obj_token = l.obj_token WHERE $condition ORDER BY l.id", args).use { c ->
            fun text(column: String) = c.getString(c.getColumnIndexOrThrow(column))
            fun number(column: String) = c.getInt(c.getColumnIndexOrThrow(column))
            List(c.count) { i ->
                c.moveToPosition(i)
                Document().apply {
                    token = text("entry_token")
                    objToken = text("obj_token")
                    type = number("type")
                    objType = number("obj_type")
                    setTitle(text("name"))
                    ownerId = text("owner_id")
                    ownerName = text("owner_name")
                    iconInfo = text("icon")
                    iconKey = text("icon_key")
                    iconType = number("icon_type")
                    setPermission(number("permission"))
                    isStarred = number("is_stared") != 0
                    isPinned = number("is_pined") != 0
                    isSubscribed = number("is_subscribed") != 0
                    isShared = number("is_shared") != 0
                    isDisabled = number("is_disabled") != 0
                    setRestrictedActions(number("restricted_actions") != 0)
                    isOriginalUnavailable = number("shortcut_obj_delete_flag") != 0
                }
            }
        }

    /** Keeps the document's facts, and the document as an entry of the list type (for the owner, if any). */
    fun insertDocument(document: Document, listType: Int, hidden: Boolean, subordinateId: String?) {
        val objToken = document.objToken ?: document.token ?: ""
        database.insert("DocMetaInfo", SQLiteDatabase.CONFLICT_REPLACE, ContentValues().apply {
            put("obj_token", objToken)
            put("type", document.type)
            put("obj_type", document.objType)
            put("name", document.title())
            put("owner_id", document.ownerId)
            put("owner_name", document.ownerName)
            put("icon", document.iconInfo)
            put("icon_key", document.iconKey)
            put("icon_type", document.iconType)
            put("permission", document.permission())
            put("is_stared", document.isStarred)
            put("is_pined", document.isPinned)
            put("is_subscribed", document.isSubscribed)
            put("is_shared", document.isShared)
            put("is_disabled", document.isDisabled)
            put("restricted_actions", document.hasRestrictedActions())
        })
        database.insert("ListTypes", SQLiteDatabase.CONFLICT_REPLACE, ContentValues().apply {
            put("token", document.token ?: objToken)
            put("obj_token", objToken)
            put("list_type", listType)
            put("is_hidden_share", hidden)
            put("shortcut_obj_delete_flag", document.isOriginalUnavailable)
            put("subordinate_id", subordinateId)
        })
    }

    companion object {
        const val NAME = "list_cache.db"
        const val VERSION = 69

        /** The thread the cache's reads for its observers run on. */
        @JvmField
        val executor: Executor = Executors.newSingleThreadExecutor()

        private val registered by lazy {
            DBController.getInstance().register(NAME, DBController.Builder(LarkContext.getApplication())
                .name(NAME).databaseClass(ListCacheDatabase::class.java)
                .addMigration(Migration41To42()).addMigration(Migration42To43()).addMigration(Migration43To44())
                .addMigration(Migration44To45()).addMigration(Migration47To48()).addMigration(Migration50To51())
                .addMigration(Migration51To52()).addMigration(Migration52To53()).addMigration(Migration53To54())
                .addMigration(Migration54To55()).addMigration(Migration55To56()).addMigration(Migration56To57())
                .addMigration(Migration57To58()).addMigration(Migration58To59()).addMigration(Migration59To60())
                .addMigration(Migration60To61()).addMigration(Migration61To62()).addMigration(Migration62To63())
                .addMigration(Migration63To64()).addMigration(Migration64To65()).addMigration(Migration65To66())
                .addMigration(Migration66To67()).addMigration(Migration67To68()).addMigration(Migration68To69()))
        }

        @JvmStatic
        fun get(): ListCacheDatabase {
            registered
            return DBController.getInstance().get(NAME) as ListCacheDatabase
        }
    }
}
