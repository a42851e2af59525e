package com.bytedance.ee.bear.list.folder

import android.content.Context
import androidx.lifecycle.LiveData
import com.bytedance.ee.bear.contract.NetService
import com.bytedance.ee.bear.facade.common.FacadeContext
import com.bytedance.ee.bear.list.DocumentListInfo
import com.bytedance.ee.bear.list.ListConfig
import com.bytedance.ee.bear.list.cache.DocumentCacheManager
import com.bytedance.ee.bear.list.cache.ListCacheConfig
import com.bytedance.ee.bear.list.context.ListContext
import com.bytedance.ee.bear.list.dto.Document
import io.reactivex.Flowable
import org.koin.java.KoinJavaComponent

/** Where a folder list's documents come from: what the cache holds, and the server's first page. */
interface DocumentLoader {
    fun loadCachedDocuments(): LiveData<ArrayList<Document>>

    fun refresh(): Flowable<DocumentListInfo>

    fun isEnabled(): Boolean
}

/**
 * Loads a folder list's first page from the server (its API path, with the page size and the
 * list's sort), read by the list's config; each page's documents are saved to the cache under
 * the list type, by owner.
 */
abstract class BaseDocumentLoader(
    protected val lifecycle: FacadeContext?,
    protected val context: Context?,
    protected val listContext: ListContext
) : DocumentLoader {
    abstract fun getApiPath(): String

    abstract fun getListKey(): String

    abstract fun createListConfig(): ListConfig

    open fun getPageSize(): String = "20"

    open fun createSortConfig(): FolderSortConfig = FolderSortConfig(listContext)

    open fun getCacheConfig(): ListCacheConfig = createSortConfig()

    override fun isEnabled(): Boolean = true

    open fun buildRefreshRequest(): NetService.Request {
        val strategy = createSortConfig().getSortStrategy()
        val request = NetService.GetRequest<DocumentListInfo>(getApiPath())
        request.addParam("length", getPageSize())
        request.addParam("rank", strategy.sort_type.toString())
        request.addParam("asc", strategy.sort_order.toString())
        return request
    }

    override fun refresh(): Flowable<DocumentListInfo> {
        val listType = getCacheConfig().getListType()
        return KoinJavaComponent.get<NetService>(NetService::class.java)
            .createRequester(createListConfig())
            .request(buildRefreshRequest())
            .doOnNext { info ->
                info.documentList.orEmpty().groupBy { it.ownerId }.forEach { (owner, documents) ->
                    DocumentCacheManager.getInstance().saveDocuments(listType, owner, documents)
                }
            }
    }
}
