package com.bytedance.ee.bear.list.list

import android.content.Context
import androidx.lifecycle.LiveData
import com.bytedance.ee.bear.contract.NetService
import com.bytedance.ee.bear.facade.common.FacadeContext
import com.bytedance.ee.bear.list.DocumentListInfo
import com.bytedance.ee.bear.list.ListConfig
import com.bytedance.ee.bear.list.cache.FolderSortStrategy
import com.bytedance.ee.bear.list.cache.ListCache
import com.bytedance.ee.bear.list.cache.ListCacheManager
import com.bytedance.ee.bear.list.context.ListContext
import com.bytedance.ee.bear.list.dto.Document
import io.reactivex.Flowable
import org.koin.java.KoinJavaComponent

/**
 * The data of a server-backed space list: its documents from the server (read by its data source)
 * and its cache, and its sort, which it posts to the sort coordinator.
 */
abstract class BaseListModel(
    protected val facadeContext: FacadeContext,
    protected val context: Context?,
    @JvmField protected val listContext: ListContext
) : com.norriren.framework.mvp.IModel {
    @JvmField
    protected var sortStrategy: FolderSortStrategy? = null

    @JvmField
    protected var listCache: ListCache? = null

    /** Keeps the list's current sort where the list cache finds it. */
    @JvmField
    protected val sortCoordinator = SortCoordinator()

    class SortCoordinator {
        fun postSortStrategy(strategy: FolderSortStrategy?) {
            strategy?.let { ListCacheManager.getInstance().putSortStrategy(it) }
        }
    }

    override fun create() {
        listCache = getCache()
    }

    override fun destroy() {}

    /** Sends the list's requests and reads the answers with its data source. */
    protected fun getRequester(): NetService.Puller<DocumentListInfo> =
        KoinJavaComponent.get<NetService>(NetService::class.java).createRequester(createDataSource())

    abstract fun getListLiveData(): LiveData<ArrayList<Document>>

    abstract fun getCache(): ListCache

    abstract fun createListRequest(): NetService.Request

    abstract fun getApiPath(): String

    abstract fun loadDocuments(): Flowable<DocumentListInfo>

    abstract fun getFolderKey(): String

    abstract fun getTag(): String

    abstract fun createDataSource(): ListConfig

    abstract fun onItemChanged(token: String, changed: Boolean)
}
