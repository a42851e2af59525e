package com.bytedance.ee.bear.list.cache

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ss.android.lark.utils.LarkContext
import java.util.concurrent.Executors

/**
 * The list cache's status store: each document's cache status (the CacheStatus table of the
 * list cache's migrations), read on a thread of its own.
 */
class CacheStatusStore private constructor(context: Context) :
    SQLiteOpenHelper(context, "list_cache_status.db", null, 1) {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `CacheStatus`(`obj_token` TEXT NOT NULL PRIMARY KEY, `doc_cache_status` INTEGER NOT NULL DEFAULT 0)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
    }

    /** The tokens whose cache status is the given one. */
    fun loadCachedStatus(status: Int): LiveData<List<String>> {
        val tokens = MutableLiveData<List<String>>()
        executor.execute {
            tokens.postValue(readableDatabase.rawQuery("SELECT obj_token FROM CacheStatus WHERE doc_cache_status = ?",
                arrayOf(status.toString())).use { c -> List(c.count) { c.moveToPosition(it); c.getString(0) } })
        }
        return tokens
    }

    companion object {
        private val executor = Executors.newSingleThreadExecutor()
        private val instance by lazy { CacheStatusStore(LarkContext.getApplication()) }

        @JvmStatic
        fun get(): CacheStatusStore = instance
    }
}
