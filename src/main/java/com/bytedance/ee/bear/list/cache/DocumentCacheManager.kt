package com.bytedance.ee.bear.list.cache

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.bytedance.ee.bear.list.dto.Document

/**
 * The space lists' documents kept in memory between visits, by list type and owner: a list
 * shows what it had at once, and follows each new save.
 */
class DocumentCacheManager private constructor() {
    private val lists = HashMap<String, MutableLiveData<List<CachedDocument>>>()

    private fun key(listType: Int, ownerId: String?) = "$listType/${ownerId.orEmpty()}"

    @Synchronized
    fun getDocuments(listType: Int, ownerId: String?): LiveData<List<CachedDocument>> =
        lists.getOrPut(key(listType, ownerId)) { MutableLiveData() }

    /** The shared folders (hidden or not), as the list cache keeps them. */
    fun observeDocuments(hidden: Boolean): LiveData<List<DocumentEntity>> = ListCacheManager.getInstance().observeSharedFolders(hidden)

    /** Replaces the list of the type for the owner with these documents. */
    @Synchronized
    fun saveDocuments(listType: Int, ownerId: String?, documents: List<Document>) {
        lists.getOrPut(key(listType, ownerId)) { MutableLiveData() }.postValue(documents.map { CachedDocument(listType, it) })
    }

    companion object {
        private val INSTANCE = DocumentCacheManager()

        @JvmStatic
        fun getInstance(): DocumentCacheManager = INSTANCE
    }
}
