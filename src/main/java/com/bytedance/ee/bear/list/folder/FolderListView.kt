package com.bytedance.ee.bear.list.folder

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.ee.bear.facade.common.FacadeContext
import com.bytedance.ee.bear.facade.common.widget.recyclerview.DocsLinearLayoutManager
import com.bytedance.ee.bear.list.DocumentUtils
import com.bytedance.ee.bear.list.cache.FolderSortStrategy
import com.bytedance.ee.bear.list.context.ListContext
import com.bytedance.ee.bear.list.dto.Document
import com.bytedance.ee.bear.list.list.DocumentClickListener
import com.bytedance.ee.bear.list.list.GridStyleAdapter
import com.bytedance.ee.bear.list.list.ListItem
import com.bytedance.ee.bear.list.list.ListStyleAdapter
import com.bytedance.ee.bear.list.loadstateview.LoadStateView
import com.ss.android.lark.jxlh.R

/**
 * A folder list on its page's view: the documents as rows (or cards in grid mode) through the
 * adapter it creates, and the state line for loading, empty and failed; taps go to the click
 * listener its presenter sets.
 */
open class FolderListView(
    protected val context: Context?,
    view: View?,
    protected val fragment: FacadeContext,
    protected val listContext: ListContext
) {
    protected val recyclerView: RecyclerView = view!!.findViewById(R.id.list_recycler)
    @JvmField
    protected val loadStateView = LoadStateView(view!!.findViewById(R.id.list_state), recyclerView)
    @JvmField
    protected var cachedAdapter: ListItem? = null
    @JvmField
    protected val layoutManager = DocsLinearLayoutManager(context)
    val isGridMode: Boolean = DocumentUtils.sIsGridMode
    val moduleName: String get() = getListType()
    var clickListener: DocumentClickListener? = null

    open fun initViews() {
        recyclerView.layoutManager = if (isGridMode) GridLayoutManager(context, 2) else layoutManager
        createAdapter()
    }

    /** The list's key for its adapters and reports. */
    fun getScene(): String = getListType()

    open fun getListType(): String = ""

    open fun getLogTag(): String = "FolderListView"

    open fun createAdapter(): ListItem {
        val adapter: ListItem = if (isGridMode) GridStyleAdapter(getScene(), moduleName) else ListStyleAdapter(getScene(), moduleName, layoutManager)
        attachAdapter(adapter)
        configureAdapter(adapter)
        return adapter
    }

    /** Shows the list through this adapter from now on. */
    fun attachAdapter(adapter: ListItem) {
        cachedAdapter = adapter
        recyclerView.adapter = adapter as RecyclerView.Adapter<*>
    }

    /** Passes the list's taps from the adapter to the presenter. */
    fun configureAdapter(adapter: ListItem) {
        adapter.setClickListener(object : DocumentClickListener {
            override fun onDocumentClick(document: Document) {
                clickListener?.onDocumentClick(document)
            }

            override fun onActionClick(document: Document) {
                clickListener?.onActionClick(document)
            }
        })
    }

    open fun onSortStrategyChanged(sortStrategy: FolderSortStrategy) {}

    fun showLoading() = loadStateView.showLoading()

    fun showError() = loadStateView.showError()

    fun showDocuments(documents: List<Document>) {
        cachedAdapter?.setDocuments(documents)
        if (documents.isEmpty()) loadStateView.showEmpty() else loadStateView.hide()
    }
}

/** A folder list whose page organises it (filter and sort), told through the page's dependence. */
open class OrganizeFolderListView(
    context: Context?,
    view: View?,
    fragment: FacadeContext,
    protected val dependence: Dependence,
    listContext: ListContext
) : FolderListView(context, view, fragment, listContext) {
    /** The page the list is organised by. */
    interface Dependence
}
