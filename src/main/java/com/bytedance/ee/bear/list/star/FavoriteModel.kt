/*
 * Reads and edits the user's starred documents over NetService. loadFavorites builds a fresh
 * folder config on each call, so it uses the sort last given to setSortStrategy, or a default. It
 * sends the page size, filter type, sort rank and order as GET parameters, and parses the reply's
 * documents and marks them starred. removeStar posts a document's token and type.
 */
package com.bytedance.ee.bear.list.star

import android.content.Context
import com.bytedance.ee.bear.contract.NetService
import com.bytedance.ee.bear.facade.common.FacadeContext
import com.bytedance.ee.bear.list.cache.FolderSortStrategy
import com.bytedance.ee.bear.list.cache.ListCacheConfig
import com.bytedance.ee.bear.list.context.ListContext
import com.bytedance.ee.bear.list.dto.Document
import com.bytedance.ee.bear.list.recent.RecentDocumentParser
import com.bytedance.ee.bear.list.recent.RecentSort
import com.bytedance.ee.bear.list.sort.FilterType
import io.reactivex.Flowable
import org.json.JSONObject
import org.koin.java.KoinJavaComponent

/**
 * The user's starred documents on the documents' server: the list (a page of the folder config's
 * size, with its filter and sort), and taking a document's star away.
 */
open class FavoriteModel(
    protected val facadeContext: FacadeContext,
    protected val context: Context?,
    protected val listContext: ListContext
) : IFavoriteModel {
    /**
     * NetService is looked up from Koin on each access rather than held.
     */
    private val net: NetService get() = KoinJavaComponent.get(NetService::class.java)
    /**
     * This is null until setSortStrategy is called, and null again whenever it is given null.
     */
    private var sortStrategy: FolderSortStrategy? = null

    open fun getPageSize(): Int = 50

    override fun setSortStrategy(folderSortStrategy: FolderSortStrategy?) {
        sortStrategy = folderSortStrategy
    }

    /**
     * Without a sort, the list uses the ALL filter (type 0), empty file types, and
     * RecentSort.OPENED with asc set to false.
     */
    open fun createFolderConfig(): FavoriteFragmentHost =
        FavoriteFragmentHost(getPageSize(), "favorites", sortStrategy ?: FolderSortStrategy("favorites", FilterType.ALL.type, "", "", RecentSort.OPENED.rank, false), listContext)

    /** The list's cache config. */
    open fun getCache(): ListCacheConfig = createFolderConfig()

    override fun loadFavorites(): Flowable<List<Document>> {
        val folder = createFolderConfig()
        val request = NetService.GetRequest<List<Document>>(LIST_PATH)
        request.addParam("length", folder.pageSize.toString())
        request.addParam("filter_type", folder.folderSortStrategy.filter_type.toString())
        request.addParam("rank", folder.folderSortStrategy.sort_type.toString())
        request.addParam("asc", folder.folderSortStrategy.sort_order.toString())
        // The parser wraps the raw reply text in a JSONObject before parse reads it.
        return net.createRequester(NetService.Parser { parse(JSONObject(it)) }).request(request)
    }

    override fun removeStar(document: Document): Flowable<Boolean> {
        val request = NetService.Request(REMOVE_PATH)
        request.method = NetService.METHOD_POST
        request.addParam("token", document.token)
        request.addParam("type", document.type.toString())
        // The reply body is ignored, so any reply that reaches the parser yields true.
        return net.createRequester(NetService.Parser { true }).request(request)
    }

    private fun parse(json: JSONObject): List<Document> {
        // A reply without a data object or a documents array gives an empty list, not an error.
        val items = json.optJSONObject("data")?.optJSONArray("documents") ?: return emptyList()
        val parser = RecentDocumentParser()
        // Each parsed document is marked starred, whatever its JSON says.
        return (0 until items.length()).map { i ->
            parser.parseDocument(items.getJSONObject(i), null, false).apply { isStarred = true }
        }
    }

    companion object {
        const val LIST_PATH = "/space/api/explorer/star/list/"
        const val REMOVE_PATH = "/space/api/explorer/star/remove/"
    }
}
