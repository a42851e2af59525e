package com.bytedance.ee.bear.list.star

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.ee.bear.facade.common.FacadeContext
import com.bytedance.ee.bear.facade.common.widget.recyclerview.DocsLinearLayoutManager
import com.bytedance.ee.bear.list.DocumentUtils
import com.bytedance.ee.bear.list.cache.FolderSortStrategy
import com.bytedance.ee.bear.list.context.ListContext
import com.bytedance.ee.bear.list.dto.Document
import com.bytedance.ee.bear.list.list.DocumentClickListener
import com.bytedance.ee.bear.list.list.ListItem
import com.bytedance.ee.bear.list.report.ListReporter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.a.h
import com.ss.android.lark.jxlh.R

/**
 * The favourites list on the page's root view: rows (or cards in grid mode) of the starred
 * documents that pass the list's filter, and a line for the loading, empty and error states. A
 * pull on the bound refresh layout and each state change (with the count shown) go to the
 * listener; taps and a new sort (when the list's sort can change) go to the presenter's delegate.
 * The list's view event goes out each time its page resumes.
 */
open class FavoriteListView(
    protected val context: Context?,
    rootView: View,
    private val facadeContext: FacadeContext,
    private val listener: FavoriteListViewListener,
    private val listContext: ListContext
) : FavoriteView {

    /** The page hosting the list: told of pulls to refresh and of the list's state. */
    interface FavoriteListViewListener {
        /** A pull on the refresh layout asks for the list again. */
        fun onRefresh(refreshLayout: h)

        fun onListStateChanged(state: Int, count: Int)
    }

    /** The page the list is on. */
    protected val mFragment: Fragment get() = facadeContext as Fragment
    /** Whether the list's sort can be changed; a list with a fixed sort turns it off. */
    @JvmField
    protected var mSortEnabled = true
    @JvmField
    protected var mRefreshLayout: h? = null
    @JvmField
    protected val mSource = TAG_NAME
    protected val layoutManager = DocsLinearLayoutManager(context)
    val isGridStyle = DocumentUtils.sIsGridMode
    private val recyclerView: RecyclerView = rootView.findViewById(R.id.list_recycler)
    private val stateView: TextView = rootView.findViewById(R.id.list_state)
    private var delegate: FavoriteView.Delegate? = null
    private var documents: List<Document> = emptyList()
    private val clicks = object : DocumentClickListener {
        override fun onDocumentClick(document: Document) {
            delegate?.onDocumentClick(document)
        }

        override fun onActionClick(document: Document) {
            delegate?.onCancelStar(document)
        }
    }
    private val adapter: ListItem

    init {
        recyclerView.layoutManager = if (isGridStyle) GridLayoutManager(context, 2) else layoutManager
        adapter = createListPresenter()
        adapter.setClickListener(clicks)
        recyclerView.adapter = adapter as RecyclerView.Adapter<*>
    }

    open fun getLandingKey(): String = LIST_KEY

    open fun getTabName(): String = TAG_NAME

    open fun getFolderId(): String = ""

    open fun getSourceName(): String = ""

    open fun getViewEventName(): String = "ccm_space_favorites_view"

    open fun getClickEventName(): String = "ccm_space_favorites_click"

    open fun getLogTag(): String = "FavoriteListView"

    /** The list's adapter: rows, or cards in grid mode. */
    open fun createListPresenter(): ListItem =
        if (isGridStyle) FavoriteGridStyleAdapter(getLandingKey(), mSource) else FavoriteListStyleAdapter(getLandingKey(), mSource, layoutManager)

    /** The documents the list shows. */
    fun getDataList(): List<Document> = documents

    override fun setDelegate(delegate: FavoriteView.Delegate?) {
        this.delegate = delegate
    }

    override fun bindRefreshLayout(smartRefreshLayout: SmartRefreshLayout) {
        mRefreshLayout = smartRefreshLayout
        initRefreshLayout()
    }

    /** A pull on the list's refresh layout goes to the listener. */
    fun initRefreshLayout() {
        (mRefreshLayout as? SmartRefreshLayout)?.a(com.scwang.smartrefresh.layout.c.c_2 { listener.onRefresh(it) })
    }

    override fun showLoading() {
        showState(STATE_LOADING, R.string.Doc_List_Loading, 0)
    }

    override fun showDocuments(documents: List<Document>) {
        filterDocuments(ArrayList(documents))
    }

    /** Shows these of the loaded documents (all of them, unless a list filters them). */
    open fun filterDocuments(data: ArrayList<Document>?) {
        documents = data.orEmpty()
        adapter.setDocuments(documents)
        if (documents.isEmpty()) {
            showState(STATE_EMPTY, R.string.Doc_List_FavoritesEmpty, 0)
        } else {
            stateView.visibility = View.GONE
            recyclerView.visibility = View.VISIBLE
            updateRefreshHeaderCount(documents.size)
        }
    }

    /** Tells the page how many documents the list has. */
    fun setDocumentCount(count: Int) {
        listener.onListStateChanged(if (count == 0) STATE_EMPTY else STATE_CONTENT, count)
    }

    /** The count the page shows for the list. */
    open fun updateRefreshHeaderCount(size: Int) {
        setDocumentCount(size)
    }

    override fun showError() {
        showState(STATE_ERROR, R.string.Doc_List_LoadFailed, 0)
    }

    override fun finishRefresh() {
        (mRefreshLayout as? SmartRefreshLayout)?.e(0)
    }

    override fun onDocumentChanged(item: Document?, all: Boolean) {}

    override fun onVisibilityChanged(isVisibleToUser: Boolean) {}

    override fun onFragmentResume() {
        reportViewEvent()
    }

    open fun reportViewEvent() {
        ListReporter.reportPageView(getViewEventName(), getTabName(), getSourceName(), getFolderId())
    }

    /** A new sort for the list, taken only when its sort can change. */
    open fun onSortStrategyChanged(folderSortStrategy: FolderSortStrategy?) {
        if (mSortEnabled && folderSortStrategy != null) delegate?.onSortStrategyChanged(folderSortStrategy)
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
