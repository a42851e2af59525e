/*
 * Shows the pinned documents on a view the caller inflated. setData gives the list to the adapter
 * and switches the state line between empty and hidden. setRefreshHeaderDigit writes the count
 * into the header, and showError puts the failure text in place of the list. The adapter is built
 * lazily, so the layout manager and adapter are attached to the RecyclerView only when the
 * presenter first sets a listener or data. Subclasses change the tag, list key and adapter through
 * the open getters.
 */
package com.bytedance.ee.bear.list.pinview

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
import com.bytedance.ee.bear.list.list.GridStyleAdapter
import com.bytedance.ee.bear.list.list.ListItem
import com.bytedance.ee.bear.list.loadstateview.LoadStateView
import com.ss.android.lark.jxlh.R

/**
 * The pinned (quick access) list on its page's view: a header with the list's count, the documents
 * as rows (or cards in grid mode) through the adapter it creates, and the state line.
 */
open class PinListView(
    protected val context: Context?,
    view: View,
    protected val fragment: FacadeContext,
    protected val listContext: ListContext
) : PinView {
    @JvmField
    protected val mLayoutManager = DocsLinearLayoutManager(context)
    protected val mTagName: String get() = getTagName()
    /**
     * Read once, when the view is constructed; a later change to the global grid flag does not
     * switch this list's layout or adapter.
     */
    val isGridMode: Boolean = DocumentUtils.sIsGridMode
    private val header: TextView = view.findViewById(R.id.pin_header)
    private val recyclerView: RecyclerView = view.findViewById(R.id.list_recycler)
    private val loadStateView = LoadStateView(view.findViewById(R.id.list_state), recyclerView)
    private var documents: List<Document> = emptyList()
    /**
     * Grid mode uses two columns. Otherwise the list uses the shared linear manager, which the row
     * adapter also receives.
     */
    private val adapter: ListItem by lazy {
        recyclerView.layoutManager = if (isGridMode) GridLayoutManager(context, 2) else mLayoutManager
        createStyleAdapter().also { recyclerView.adapter = it as RecyclerView.Adapter<*> }
    }

    open fun getTagName(): String = "quick_access"

    open fun getListKey(): String = "quick_access"

    open fun getClickEventName(): String = ""

    open fun getLogTag(): String = "PinListView"

    override fun reportPageView() {}

    open fun createStyleAdapter(): ListItem =
        if (isGridMode) GridStyleAdapter(getListKey(), mTagName) else PinDocumentListStyleAdapter(getListKey(), mTagName, mLayoutManager)

    /** The documents the list shows. */
    fun getDataList(): List<Document> = documents

    override fun setClickListener(listener: DocumentClickListener) {
        adapter.setClickListener(listener)
    }

    override fun setData(list: ArrayList<Document>?) {
        // A null list is treated as empty, so it shows the empty state.
        documents = list.orEmpty()
        adapter.setDocuments(documents)
        if (documents.isEmpty()) loadStateView.showEmpty() else loadStateView.hide()
    }

    /** Shows the count in the list's header. */
    fun updateItemCount(count: Int) {
        // With no context, the header text is set to null and shows nothing.
        header.text = context?.getString(R.string.Doc_List_QuickAccess_Count, count)
    }

    override fun setRefreshHeaderDigit(size: Int) {
        updateItemCount(size)
    }

    override fun onDocumentUpdate(document: Document?, isCacheData: Boolean) {}

    override fun showError() = loadStateView.showError()
}
