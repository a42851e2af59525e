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
 * The space lists' cache, kept in the list cache's database: the documents of each list type (shared
 * folders apart from hidden ones), followed through LiveData (read from the database for each new
 * observer and after each change), and each list's current sort by list key.
 */
class ListCacheManager private constructor() {
    private val sharedFolders = mapOf(false to MutableLiveData<List<DocumentEntity>>(), true to MutableLiveData<List<DocumentEntity>>())
    private val sortStrategies = ConcurrentHashMap<String, FolderSortStrategy>()

    fun observeSharedFolders(hidden: Boolean): LiveData<List<DocumentEntity>> {
        ListCacheDatabase.executor.execute { publishShared(hidden) }
        return sharedFolders.getValue(hidden)
    }

    fun getSortStrategy(listKey: String): FolderSortStrategy? = sortStrategies[listKey]

    fun putSortStrategy(strategy: FolderSortStrategy) {
        sortStrategies[strategy.listKey] = strategy
    }

    /** Adds the documents to the list types their list entities name (in place of an entry of the same token). */
    @Synchronized
    fun saveDocuments(documents: List<DocumentEntity>, listEntities: List<ListEntity>) {
        val cache = ListCacheDatabase.get()
        cache.inTransaction {
            listEntities.zip(documents).forEach { (entry, document) ->
                delete("ListTypes", "list_type = ? AND token = ?", arrayOf(entry.listType, document.token.orEmpty()))
                cache.insertDocument(document.document, entry.listType, false, null)
            }
        }
        publishShared(false)
    }

    /** Replaces the shared folders (hidden or not) with these documents. */
    @Synchronized
    fun clearAndSave(documents: List<DocumentEntity>, listEntities: List<ListEntity>, hidden: Boolean) {
        val cache = ListCacheDatabase.get()
        cache.inTransaction {
            (listEntities.map { it.listType } + SHARED_FOLDER_TYPE).distinct().forEach {
                delete("ListTypes", "list_type = ? AND is_hidden_share = ?", arrayOf(it, if (hidden) 1 else 0))
            }
            listEntities.zip(documents).forEach { (entry, document) -> cache.insertDocument(document.document, entry.listType, hidden, null) }
        }
        publishShared(hidden)
    }

    /** Takes the document of the token out of the list type (and out of the shared folders). */
    @Synchronized
    fun deleteDocument(listType: Int, token: String) {
        ListCacheDatabase.get().database.delete("ListTypes", "list_type = ? AND token = ?", arrayOf(listType, token))
        publishShared(false)
        publishShared(true)
    }

    @Synchronized
    private fun publishShared(hidden: Boolean) {
        val saved = ListCacheDatabase.get().queryDocuments("l.list_type = ? AND l.is_hidden_share = ?", SHARED_FOLDER_TYPE, if (hidden) 1 else 0)
        sharedFolders.getValue(hidden).postValue(saved.map { DocumentEntity(it.token, it) })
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
