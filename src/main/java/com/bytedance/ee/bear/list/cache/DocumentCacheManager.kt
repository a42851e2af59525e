package com.bytedance.ee.bear.list.cache

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.bytedance.ee.bear.list.dto.Document

/**
 * The space lists' documents kept in the list cache's database between visits, by list type and
 * owner: a list shows what it had at once (read for each new observer), and follows each new save.
 */
class DocumentCacheManager private constructor() {
    private val lists = HashMap<String, MutableLiveData<List<CachedDocument>>>()

    private fun live(listType: Int, ownerId: String?) = lists.getOrPut("$listType/${ownerId.orEmpty()}") { MutableLiveData() }

    @Synchronized
    fun getDocuments(listType: Int, ownerId: String?): LiveData<List<CachedDocument>> {
        ListCacheDatabase.executor.execute { publish(listType, ownerId) }
        return live(listType, ownerId)
    }

    /** The shared folders (hidden or not), as the list cache keeps them. */
    fun observeDocuments(hidden: Boolean): LiveData<List<DocumentEntity>> = ListCacheManager.getInstance().observeSharedFolders(hidden)

    /** Replaces the list of the type for the owner with these documents. */
    @Synchronized
    fun saveDocuments(listType: Int, ownerId: String?, documents: List<Document>) {
        val cache = ListCacheDatabase.get()
        cache.inTransaction {
            delete("ListTypes", "list_type = ? AND subordinate_id = ?", arrayOf(listType, ownerId.orEmpty()))
            documents.forEach { cache.insertDocument(it, listType, false, ownerId.orEmpty()) }
        }
        publish(listType, ownerId)
    }

    @Synchronized
    private fun publish(listType: Int, ownerId: String?) {
        val saved = ListCacheDatabase.get().queryDocuments("l.list_type = ? AND l.subordinate_id = ?", listType, ownerId.orEmpty())
        live(listType, ownerId).postValue(saved.map { CachedDocument(listType, it) })
    }

    companion object {
        private val INSTANCE = DocumentCacheManager()

        @JvmStatic
        fun getInstance(): DocumentCacheManager = INSTANCE
    }
}
