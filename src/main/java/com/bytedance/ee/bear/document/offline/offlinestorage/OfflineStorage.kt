package com.bytedance.ee.bear.document.offline.offlinestorage

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.util.Pair
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.bytedance.ee.bear.appsetting.AppSettings
import com.ss.android.lark.utils.LarkContext
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * The documents' offline storage: a database of the data pieces the document pages hand over for
 * offline use, written on a single thread of its own when the setting asks for it.
 */
object OfflineStorage {
    private val sharedExecutor: Executor by lazy { Executors.newSingleThreadExecutor() }
    private val sharedDatabase: Database by lazy { Database(LarkContext.getApplication()) }

    @JvmStatic
    fun isCustomExecutorEnabled(): Boolean =
        AppSettings.getInstance().getBooleanValue("ccm.offline.storage_custom_executor", false)

    @JvmStatic
    fun getExecutor(): Executor = sharedExecutor

    @JvmStatic
    fun getDatabase(): Database = sharedDatabase

    @JvmStatic
    fun get(): OfflineStorage = this

    /** The tokens of the documents that have pieces stored, read on the storage's thread. */
    fun loadCacheDocumentTokens(): LiveData<List<String>> {
        val tokens = MutableLiveData<List<String>>()
        sharedExecutor.execute { tokens.postValue(sharedDatabase.queryTokens()) }
        return tokens
    }

    class Database(context: Context) : SQLiteOpenHelper(context, "offline_storage.db", null, 1) {
        override fun onCreate(db: SQLiteDatabase) {
            db.execSQL("CREATE TABLE resource (id INTEGER PRIMARY KEY AUTOINCREMENT, obj_token TEXT NOT NULL, " +
                "res_key TEXT NOT NULL, page INTEGER NOT NULL, total_page INTEGER NOT NULL, data TEXT, " +
                "version INTEGER NOT NULL, source TEXT, create_time INTEGER NOT NULL)")
        }

        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        }

        /** The stored piece of the token's key at the page, or null. */
        fun queryResource(objToken: String, key: String, page: Int): OfflineResourceData? =
            readableDatabase.query("resource", null, "obj_token = ? AND res_key = ? AND page = ?",
                arrayOf(objToken, key, page.toString()), null, null, null).use { if (it.moveToFirst()) read(it) else null }

        /** The newest version stored for the token's key, or null when none is. */
        fun latestVersion(objToken: String, key: String): Long? =
            readableDatabase.rawQuery("SELECT MAX(version) FROM resource WHERE obj_token = ? AND res_key = ?",
                arrayOf(objToken, key)).use { if (it.moveToFirst() && !it.isNull(0)) it.getLong(0) else null }

        fun queryTokens(): List<String> =
            readableDatabase.rawQuery("SELECT DISTINCT obj_token FROM resource", null)
                .use { c -> List(c.count) { c.moveToPosition(it); c.getString(0) } }

        /** Stores the piece; the pair holds its new id (-1 on failure) and the piece. */
        fun insertResource(data: OfflineResourceData): Pair<Long, OfflineResourceData> {
            if (data.createTime == 0L) {
                data.createTime = System.currentTimeMillis()
            }
            val id = writableDatabase.insert("resource", null, values(data))
            if (id > 0) {
                data.id = id
            }
            return Pair(id, data)
        }

        /** Rewrites the stored piece with the piece's id; the number of rows written. */
        fun updateResourceData(data: OfflineResourceData): Long =
            writableDatabase.update("resource", values(data), "id = ?", arrayOf(data.id.toString())).toLong()

        /** Deletes every stored piece of the token's key; the number deleted. */
        fun deleteResources(objToken: String, key: String): Int =
            writableDatabase.delete("resource", "obj_token = ? AND res_key = ?", arrayOf(objToken, key))

        private fun values(data: OfflineResourceData) = ContentValues().apply {
            put("obj_token", data.objToken)
            put("res_key", data.key)
            put("page", data.page)
            put("total_page", data.totalPage)
            put("data", data.data)
            put("version", data.version)
            put("source", data.source)
            put("create_time", data.createTime)
        }

        private fun read(c: Cursor) = OfflineResourceData(
            c.getString(c.getColumnIndexOrThrow("obj_token")),
            c.getString(c.getColumnIndexOrThrow("res_key")),
            c.getString(c.getColumnIndexOrThrow("data")),
            c.getInt(c.getColumnIndexOrThrow("page")),
            c.getInt(c.getColumnIndexOrThrow("total_page")),
            c.getLong(c.getColumnIndexOrThrow("version"))
        ).apply {
            id = c.getLong(c.getColumnIndexOrThrow("id"))
            createTime = c.getLong(c.getColumnIndexOrThrow("create_time"))
            source = c.getString(c.getColumnIndexOrThrow("source"))
        }
    }
}
