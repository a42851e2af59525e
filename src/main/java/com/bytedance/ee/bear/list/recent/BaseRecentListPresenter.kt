package com.bytedance.ee.bear.list.recent

import android.content.Context
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.bytedance.ee.bear.facade.common.FacadeContext
import com.bytedance.ee.bear.list.DocumentUtils
import com.bytedance.ee.bear.list.context.ListContext
import com.bytedance.ee.bear.list.dto.Document
import com.bytedance.ee.bear.list.folder.OrganizeFolderListView
import com.bytedance.ee.bear.list.homepage.tab.HomeTabEnum
import com.bytedance.ee.bear.list.list.ListItem
import com.bytedance.ee.bear.list.report.ListReporter
import com.bytedance.ee.bear.list.report.ReportParams
import com.bytedance.ee.bear.route.RouteService
import com.ss.android.lark.jxlh.R
import org.koin.java.KoinJavaComponent

/**
 * A home's recent list on its page's view: the documents in the adapter it creates (rows, or
 * cards in grid mode) and the state line, whose empty state takes a tap to the page's create
 * action (reported under the list's click event). A tapped document opens with the list's source;
 * the list's view event goes out on its first load.
 */
open class BaseRecentListPresenter(
    context: Context?,
    view: View,
    fragment: FacadeContext,
    private val recentDependence: Dependence,
    listContext: ListContext
) : OrganizeFolderListView(context, view, fragment, recentDependence, listContext) {
    /** The page the list is on: its create action. */
    interface Dependence : OrganizeFolderListView.Dependence {
        fun onCreateClick()
    }

    /** The folder picked in the home; a recent list shows every folder's documents. */
    val selectedFolderId: String = ""

    init {
        view.findViewById<View>(R.id.list_state).setOnClickListener {
            if (loadStateView.showingEmpty) {
                ListReporter.report(ReportParams(getClickEventName(), getFromSource(), getTabKey(), "create_new", "none"))
                recentDependence.onCreateClick()
            }
        }
    }

    open fun getTabKey(): String = HomeTabEnum.RECENT.id

    open fun getFromSource(): String = ""

    open fun getClickEventName(): String = ""

    open fun reportViewEvent() {}

    open fun onFirstLoad() {
        reportViewEvent()
    }

    override fun initViews() {
        recyclerView.layoutManager = if (isGridMode) GridLayoutManager(context, 2) else layoutManager
        val adapter = createAdapter()
        attachAdapter(adapter)
        configureAdapter(adapter)
        onFirstLoad()
    }

    override fun createAdapter(): ListItem =
        if (isGridMode) RecentDocumentGridStyleAdapter(getTabKey(), selectedFolderId) else RecentDocumentListStyleAdapter(getTabKey(), selectedFolderId, layoutManager)

    /** Opens the document, telling its page where it was opened from. */
    open fun onDocumentClick(document: Document?, selected: Boolean) {
        document ?: return
        val url = Uri.parse(DocumentUtils.getDocumentUrl(document)).buildUpon().appendQueryParameter("from", getFromSource()).build()
        KoinJavaComponent.get<RouteService>(RouteService::class.java).tryOpenUrl(url.toString())
    }
}
