package com.bytedance.ee.bear.list.star

import com.bytedance.ee.bear.list.dto.Document
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/** The favourites list as its presenter drives it. */
interface FavoriteView {
    /** What the list tells of its rows' taps. */
    interface Delegate {
        fun onDocumentClick(document: Document)

        fun onCancelStar(document: Document)
    }

    fun setDelegate(delegate: Delegate?)

    fun bindRefreshLayout(smartRefreshLayout: SmartRefreshLayout)

    fun showLoading()

    fun showDocuments(documents: List<Document>)

    fun showError()

    fun finishRefresh()
}
