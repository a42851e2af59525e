package com.bytedance.ee.bear.list.star

import com.bytedance.ee.bear.list.cache.FolderSortStrategy
import com.bytedance.ee.bear.list.dto.Document
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/** The favourites list as its presenter drives it. */
interface FavoriteView {
    /** What the list tells of its rows' taps and of a new sort. */
    interface Delegate {
        fun onDocumentClick(document: Document)

        fun onCancelStar(document: Document)

        fun onSortStrategyChanged(folderSortStrategy: FolderSortStrategy)
    }

    fun setDelegate(delegate: Delegate?)

    fun bindRefreshLayout(smartRefreshLayout: SmartRefreshLayout)

    fun showLoading()

    fun showDocuments(documents: List<Document>)

    fun showError()

    fun finishRefresh()

    /** A document of the list changed (null and all when the whole list did). */
    fun onDocumentChanged(item: Document?, all: Boolean)

    fun onVisibilityChanged(isVisibleToUser: Boolean)

    fun onFragmentResume()
}
