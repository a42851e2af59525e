package com.bytedance.ee.bear.list.cache

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.bytedance.ee.bear.list.dto.Document
import java.util.concurrent.ConcurrentHashMap

/** A document as the list cache keeps it, with the list type it is kept under. */
class DocumentEntity(val token: String?, val document: Document)

/** A document's place in a list type. */
class ListEntity(val listType: Int, val token: String?)

/**
 * The space lists' cache in memory: the documents of each list type (shared folders apart from
 * hidden ones), followed through LiveData, and each list's current sort by list key.
 */
class ListCacheManager private constructor() {
    private val sharedFolders = mapOf(false to MutableLiveData<List<DocumentEntity>>(), true to MutableLiveData<List<DocumentEntity>>())
    private val lists = ConcurrentHashMap<Int, MutableList<DocumentEntity>>()
    private val sortStrategies = ConcurrentHashMap<String, FolderSortStrategy>()

    fun observeSharedFolders(hidden: Boolean): LiveData<List<DocumentEntity>> = sharedFolders.getValue(hidden)

    fun getSortStrategy(listKey: String): FolderSortStrategy? = sortStrategies[listKey]

    fun putSortStrategy(strategy: FolderSortStrategy) {
        sortStrategies[strategy.listKey] = strategy
    }

    /** Adds the documents to the list types their list entities name. */
    @Synchronized
    fun saveDocuments(documents: List<DocumentEntity>, listEntities: List<ListEntity>) {
        listEntities.zip(documents).forEach { (entry, document) ->
            val list = lists.getOrPut(entry.listType) { mutableListOf() }
            list.removeAll { it.token == document.token }
            list.add(document)
        }
        publishShared()
    }

    /** Replaces the shared folders (hidden or not) with these documents. */
    @Synchronized
    fun clearAndSave(documents: List<DocumentEntity>, listEntities: List<ListEntity>, hidden: Boolean) {
        sharedFolders.getValue(hidden).postValue(documents.toList())
        listEntities.map { it.listType }.distinct().forEach { lists[it] = documents.toMutableList() }
    }

    /** Takes the document of the token out of the list type (and out of the shared folders). */
    @Synchronized
    fun deleteDocument(listType: Int, token: String) {
        lists[listType]?.removeAll { it.token == token }
        sharedFolders.values.forEach { live -> live.value?.let { current -> live.postValue(current.filter { it.token != token }) } }
    }

    private fun publishShared() {
        val saved = lists[SHARED_FOLDER_TYPE] ?: return
        sharedFolders.getValue(false).postValue(saved.toList())
    }

    companion object {
        const val SHARED_FOLDER_TYPE = 12
        private val INSTANCE = ListCacheManager()

        @JvmStatic
        fun getInstance(): ListCacheManager = INSTANCE
    }
}

/** Converts between a list's documents and the cache's entities. */
object CacheDocumentUtils {
    @JvmStatic
    fun toDocuments(entities: List<DocumentEntity>?): ArrayList<Document> = entities.orEmpty().mapTo(ArrayList()) { it.document }

    @JvmStatic
    fun toDocumentEntities(documents: ArrayList<Document>): List<DocumentEntity> = documents.map { DocumentEntity(it.token, it) }

    @JvmStatic
    fun toListEntities(documents: ArrayList<Document>, listType: Int): List<ListEntity> = documents.map { ListEntity(listType, it.token) }
}

/** The cache's entities as a list's documents, under the name the banners call. */
object CacheConverters {
    @JvmStatic
    fun toDocumentList(entities: List<DocumentEntity>?): ArrayList<Document> = CacheDocumentUtils.toDocuments(entities)
}
