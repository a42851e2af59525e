/*
 * Supplies a recent list to the folder-list loader. Subclasses give the folder type and the folder
 * info, and the list key, cache config and sort strategy come from that info. Cached documents are
 * read as LiveData from the cache manager under the folder type and mapped to Document objects.
 * refresh requests the recent path with length, filter, rank and ascending parameters taken from
 * the sort strategy. On each response it overwrites the cache under the same type before passing
 * the result on.
 */
package com.bytedance.ee.bear.list.recent

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import com.bytedance.ee.bear.contract.NetService
import com.bytedance.ee.bear.facade.common.FacadeContext
import com.bytedance.ee.bear.list.DocumentListInfo
import com.bytedance.ee.bear.list.ListConfig
import com.bytedance.ee.bear.list.cache.CachedDocument
import com.bytedance.ee.bear.list.cache.DocumentCacheManager
import com.bytedance.ee.bear.list.cache.FolderCacheInfo
import com.bytedance.ee.bear.list.cache.FolderSortStrategy
import com.bytedance.ee.bear.list.context.ListContext
import com.bytedance.ee.bear.list.dto.Document
import com.bytedance.ee.bear.list.folder.BaseDocumentLoader
import com.bytedance.ee.bear.list.preload.PreloadManager
import io.reactivex.Flowable
import org.koin.java.KoinJavaComponent

/**
 * Loads a recent list (of the folder type its folder info gives) from the server's recent list,
 * with the folder info's filter and sort; the documents are kept in the cache under that type.
 */
abstract class BaseRecentDataSource(fragment: Fragment?, context: Context?) :
    BaseDocumentLoader(fragment as FacadeContext?, context, ListContext()) {
    abstract fun getFolderType(): Int

    abstract fun buildFolderInfo(): RecentFolderInfo

    /** A new sort picked on the list. */
    open fun onSortStrategyChanged(strategy: FolderSortStrategy?) {}

    /**
     * Each call builds a fresh folder info; getListKey and the refresh request's sort strategy
     * each call it separately.
     */
    open fun getCacheInfo(): FolderCacheInfo = buildFolderInfo()

    override fun getCacheConfig() = getCacheInfo()

    override fun getApiPath(): String = PreloadManager.RECENT_PATH

    override fun getListKey(): String = buildFolderInfo().listKey

    override fun createListConfig(): ListConfig = RecentDocumentParser()

    override fun loadCachedDocuments(): LiveData<ArrayList<Document>> =
        Transformations.map(DocumentCacheManager.getInstance().getDocuments(getFolderType(), null)) { CachedDocument.toDocuments(it) }

    override fun buildRefreshRequest(): NetService.Request {
        val strategy = getCacheInfo().getSortStrategy()
        val request = NetService.GetRequest<DocumentListInfo>(getApiPath())
        request.addParam("length", getPageSize())
        request.addParam("filter_type", strategy.filter_type.toString())
        request.addParam("rank", strategy.sort_type.toString())
        request.addParam("asc", strategy.sort_order.toString())
        return request
    }

    /**
     * A response with no document list saves an empty list under this folder type.
     */
    override fun refresh(): Flowable<DocumentListInfo> =
        KoinJavaComponent.get<NetService>(NetService::class.java).createRequester(createListConfig()).request(buildRefreshRequest())
            .doOnNext { DocumentCacheManager.getInstance().saveDocuments(getFolderType(), null, it.documentList.orEmpty()) }
}
