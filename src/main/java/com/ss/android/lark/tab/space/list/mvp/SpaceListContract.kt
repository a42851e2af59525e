/*
 * Defines the paired model and view contracts for a list screen whose items extend
 * BaseListViewData. The model loads items through IGetDataCallback, reports paging through a page
 * token and more-data checks, and can build a search context and parse a search response. The view
 * shows pages and loading or refresh states. It reports item clicks, retries and load outcomes
 * back through its delegate.
 */
package com.ss.android.lark.tab.space.list.mvp

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.norriren.framework.callback.IGetDataCallback
import com.norriren.framework.mvp.IModel
import com.norriren.framework.mvp.IView
import com.ss.android.lark.searchcommon.dto.SearchResponse
import com.ss.android.lark.searchcommon.service.compatible.SearchContext
import com.ss.android.lark.tab.space.list.entity.BaseListViewData
import com.ss.android.lark.tab.space.list.entity.SpaceListResult

interface SpaceListContract {

    /**
     * 文档列表通用的 Model 层操作抽象
     *
     */
    interface SpaceListModel<T> : IModel where T : BaseListViewData {

        fun getPageToken(): String?

        fun checkHasMore(callback: IGetDataCallback<Boolean>)

        /** Whether a page follows the ones loaded; a model that loads one page has none. */
        fun hasMore(): Boolean = false

        /**
         * search is nullable here, while getSearchContext needs a non-null query.
         */
        fun loadData(callback: IGetDataCallback<List<T>>, isFirstLoad: Boolean, search: String?)

        fun isSearching(): Boolean

        /**
         * 仅支持从搜索文档的结果 searchResponse 中解析出 SpaceListResult<T>, 其他列表不需要实现
         */
        fun parseSearchResponse(searchResponse: SearchResponse): SpaceListResult<T>

        /**
         * 根据 search 获取 SearchContext
         * 其他类型的列表不需要实现
         */
        fun getSearchContext(search: String): SearchContext

        /**
         * 释放资源
         */
        fun release()

    }


    /**
     * 文档列表通用的 View 层操作抽象
     *
     */
    interface SpaceListView<T> : IView<SpaceListView.SpaceListViewDelegate<T>> where T : BaseListViewData {

        fun setRefreshing(refreshing : Boolean)

        /**
         * The list may be null; isFirstPage tells the view whether this is the first page.
         */
        fun showData(collaList: List<T>?, isFirstPage: Boolean)

        fun showLoading()

        fun hideLoading()

        fun addScrollListener(scrollListener: RecyclerView.OnScrollListener)

        fun setLoadMoreEnabled(enable: Boolean)

        /**
         * Nullable, so callers must handle a view with no context.
         */
        val context: Context?

        fun pullData(search: String? = null)

        /**
         * SpaceListView binds this delegate as its IView type argument, and view events reach it
         * through these callbacks.
         */
        interface SpaceListViewDelegate<T> : IView.IViewDelegate where T: BaseListViewData {
            fun hasMore(): Boolean

            fun onItemClick(item : T, position : Int)

            fun onItemLongClick(item: T, position: Int)

            fun onRetry()

            fun onLoadResult(success : Boolean, message: String?)

        }

    }


}
