/*
 * Search-backed list model for a chat's docs and wiki tab. The base class runs the query. This
 * subclass supplies the search scene and chat ID and turns each response into a SpaceListResult
 * holding the converted items, total, has-more flag and request ID. It can also preload the listed
 * documents. Preloading checks a device-performance flag read once at construction, and on other
 * devices it is queued on the IO scheduler.
 */
package com.ss.android.lark.tab.space.list.mvp.space

import com.ss.android.lark.AppComponents
import com.ss.android.lark.http.utils.UrlBuilder
import com.ss.android.lark.log.Log
import com.ss.android.lark.searchcommon.dto.Scene
import com.ss.android.lark.searchcommon.dto.SearchResponse
import com.ss.android.lark.searchcommon.service.compatible.SearchContext
import com.ss.android.lark.tab.space.list.entity.SpaceListResult
import com.ss.android.lark.tab.space.list.entity.SpaceListViewData
import com.ss.android.lark.tab.space.list.mvp.base.BaseSearchListModel
import com.ss.android.lark.tab.space.list.mvp.base.SearchResultConverter
import com.ss.android.lark.utils.rxjava.RxScheduledExecutor
import com.obralix.lark.platform.component.deviceperf.DevicePerfUtils

class SpaceListTabModel(chatId: String, tabId: Int) : BaseSearchListModel<SpaceListViewData>(chatId, tabId) {
    /**
     * Read once per model instance, so every preloadDocs call on this model uses the same value.
     */
    private val lowPerfDevice: Boolean = DevicePerfUtils.isLowPerfDevice()

    override fun parseSearchResponse(response: SearchResponse): SpaceListResult<SpaceListViewData> {
        val list = SearchResultConverter.convert(response)
        return SpaceListResult(
            list,
            response.total,
            response.isHasMore,
            response.requestId
        )
    }

    override fun getSearchContext(chatId: String): SearchContext {
        // The scene selects docs-and-wiki search, and the chat ID limits results to this chat.
        return SearchContext().apply {
            setSceneType(Scene.Type.SEARCH_DOCS_WIKI_IN_CHAT_SCENE)
            setChatId(chatId)
        }
    }

    fun preloadDocs(list: List<SpaceListViewData>) {
        // Skip preloading on low-performance devices
        if (lowPerfDevice) {
            return
        }
        // The URL building and preload request run on the IO scheduler, so the caller returns at
        // once.
        RxScheduledExecutor.justInIO(PreloadDocTask(list))
    }

    private class PreloadDocTask(private val list: List<SpaceListViewData>) : Runnable {
        override fun run() {
            Log.i(TAG, "preloadDoc")
            // Wiki items use wikiUrl and all other items use docUrl. Each URL gets
            // from=space_list_tab appended, and the list order is kept.
            val urls = list.map {
                val originUrl = if (it.isWiki) {
                    it.wikiUrl
                } else {
                    it.docUrl
                }
                UrlBuilder.appendQueryParams(originUrl, mapOf("from" to "space_list_tab"))
            }
            AppComponents.getInstance().docPreloader.preload(urls, 9999)
        }
    }

    companion object {
        private const val TAG = "SpaceListTabModel"
    }
}
