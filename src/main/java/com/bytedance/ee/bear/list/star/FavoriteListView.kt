package com.bytedance.ee.bear.list.star

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.ee.bear.facade.common.FacadeContext
import com.bytedance.ee.bear.facade.common.widget.recyclerview.DocsLinearLayoutManager
import com.bytedance.ee.bear.list.DocumentUtils
import com.bytedance.ee.bear.list.context.ListContext
import com.bytedance.ee.bear.list.dto.Document
import com.bytedance.ee.bear.list.list.DocumentClickListener
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.a.h
import com.ss.android.lark.jxlh.R

/**
 * The favourites list on the page's root view: rows (or cards in grid mode) of the starred
 * documents, and a line for the loading, empty and error states. A pull on the bound refresh
 * layout and each state change go to the listener; taps go to the presenter's delegate.
 */
class FavoriteListView(
    private val context: Context?,
    rootView: View,
    private val facadeContext: FacadeContext,
    private val listener: FavoriteListViewListener,
    private val listContext: ListContext
) : FavoriteView {

    /** The page hosting the list: told of pulls to refresh and of the list's state. */
    interface FavoriteListViewListener {
        /** A pull on the refresh layout asks for the list again. */
        fun a(refreshLayout: h)

        fun onListStateChanged(state: Int, count: Int)
    }

    private val recyclerView: RecyclerView = rootView.findViewById(R.id.list_recycler)
    private val stateView: TextView = rootView.findViewById(R.id.list_state)
    private var refreshLayout: SmartRefreshLayout? = null
    private var delegate: FavoriteView.Delegate? = null
    private val gridMode = DocumentUtils.sIsGridMode
    private val clicks = object : DocumentClickListener {
        override fun onDocumentClick(document: Document) {
            delegate?.onDocumentClick(document)
        }

        override fun onActionClick(document: Document) {
            delegate?.onCancelStar(document)
        }
    }
    private val listAdapter = FavoriteListStyleAdapter(LIST_KEY, TAG_NAME, DocsLinearLayoutManager(context))
    private val gridAdapter = FavoriteGridStyleAdapter(LIST_KEY, TAG_NAME)

    init {
        if (gridMode) {
            recyclerView.layoutManager = GridLayoutManager(context, 2)
            gridAdapter.setClickListener(clicks)
            recyclerView.adapter = gridAdapter
        } else {
            recyclerView.layoutManager = DocsLinearLayoutManager(context)
            listAdapter.setClickListener(clicks)
            recyclerView.adapter = listAdapter
        }
    }

    override fun setDelegate(delegate: FavoriteView.Delegate?) {
        this.delegate = delegate
    }

    override fun bindRefreshLayout(smartRefreshLayout: SmartRefreshLayout) {
        refreshLayout = smartRefreshLayout
        smartRefreshLayout.a(com.scwang.smartrefresh.layout.c.c_2 { listener.a(it) })
    }

    override fun showLoading() {
        showState(STATE_LOADING, R.string.Doc_List_Loading, 0)
    }

    override fun showDocuments(documents: List<Document>) {
        if (gridMode) gridAdapter.setDocuments(documents) else listAdapter.setDocuments(documents)
        if (documents.isEmpty()) {
            showState(STATE_EMPTY, R.string.Doc_List_FavoritesEmpty, 0)
        } else {
            stateView.visibility = View.GONE
            recyclerView.visibility = View.VISIBLE
            listener.onListStateChanged(STATE_CONTENT, documents.size)
        }
    }

    override fun showError() {
        showState(STATE_ERROR, R.string.Doc_List_LoadFailed, 0)
    }

    override fun finishRefresh() {
        refreshLayout?.e(0)
    }

    private fun showState(state: Int, textRes: Int, count: Int) {
        recyclerView.visibility = if (state == STATE_EMPTY || state == STATE_ERROR) View.GONE else View.VISIBLE
        stateView.visibility = View.VISIBLE
        stateView.setText(textRes)
        listener.onListStateChanged(state, count)
    }

    companion object {
        const val STATE_LOADING = 0
        const val STATE_CONTENT = 1
        const val STATE_EMPTY = 2
        const val STATE_ERROR = 3
        const val LIST_KEY = "favorites"
        const val TAG_NAME = "favorites"
    }
}
