/*
 * Shows the recent-documents page for the bitable section on top of the shared recent-list
 * fragment. initRecentList builds the inner presenter first, then a config that joins it to a data
 * source fixed to one folder type, filtered to bitable documents and ordered by open time. The
 * presenter and config both read the parent fragment for tab key, folder id and workbench mode,
 * and both use isLarkTabMode to choose event names. Document clicks go through the base presenter
 * first, then to a callback set from outside through BitableRecentHost. Every method that calls
 * PatchProxy first returns early, or returns the proxied result, when the redirect reports the
 * call as supported.
 */
package com.bytedance.ee.bear.lark.biz.bitable

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.bytedance.ee.bear.facade.common.FacadeContext
import com.bytedance.ee.bear.facade.common.widget.recyclerview.DocsLinearLayoutManager
import com.bytedance.ee.bear.lark.HomePageFragment
import com.bytedance.ee.bear.list.report.ListReporter
import com.bytedance.ee.bear.list.cache.FolderCacheInfo
import com.bytedance.ee.bear.list.cache.FolderSortStrategy
import com.bytedance.ee.bear.list.context.ListContext
import com.bytedance.ee.bear.list.dto.Document
import com.bytedance.ee.bear.list.list.ListItem
import com.bytedance.ee.bear.list.loadstateview.EmptyCategory
import com.bytedance.ee.bear.list.recent.BaseRecentConfig
import com.bytedance.ee.bear.list.recent.BaseRecentDataSource
import com.bytedance.ee.bear.list.recent.BaseRecentListPresenter
import com.bytedance.ee.bear.list.recent.RecentDocumentGridStyleAdapter
import com.bytedance.ee.bear.list.recent.RecentDocumentListStyleAdapter
import com.bytedance.ee.bear.list.recent.RecentFolderInfo
import com.bytedance.ee.bear.list.recent.RecentFragment
import com.bytedance.ee.bear.list.recent.RecentListDataSource
import com.bytedance.ee.bear.list.recent.RecentListView
import com.bytedance.ee.bear.list.recent.RecentSort
import com.bytedance.ee.bear.list.sort.FilterType
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.docs.icon.entity.IconShape

/**
 *
 * Desc  : BITABLE最近页面
 *
 */
open class BitableRecentFragment : RecentFragment(), BitableRecentHost {

    /**
     * Patch redirect slots checked at the top of the outer fragment's, presenter's and config's
     * methods; each stays null unless something assigns it.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmField
        var presenterChangeQuickRedirect: ChangeQuickRedirect? = null

        @JvmField
        var configChangeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Runs at construction, so the inherited featureEnabled flag is already false before any
     * lifecycle callback runs.
     */
    init {
        featureEnabled = false
    }

    /**
     * Views keyed by Int in insertion order; emptied by clearViewCache whenever the fragment's
     * view is destroyed.
     */
    var cachedViews: MutableMap<Int, View> = LinkedHashMap()

    /**
     * Callback for document clicks; while null, clicks get only the base presenter's handling.
     */
    private var listener: ListItem.DocumentListCallback? = null

    /**
     * The presenter reads the callback through this open getter rather than the field, so a
     * subclass override changes what receives clicks.
     */
    open fun getListener(): ListItem.DocumentListCallback? {
        return listener
    }

    /**
     * Stores the callback given through BitableRecentHost, replacing any earlier one; null turns
     * forwarding off.
     */
    override fun setListener(callback: ListItem.DocumentListCallback?) {
        listener = callback
    }

    /**
     * Order matters: the presenter must exist before the config, which takes it as its list view,
     * and create() runs only once both the presenter and the data source are wired in.
     */
    override fun initRecentList() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 40635).isSupported) return
        recentPresenter = RecentListPresenter(context, mRootView, this, this)
        recentConfig = BitableRecentConfig(recentPresenter, BitableHomeDataSource(this, context), context, this)
        recentConfig!!.create()
    }

    /**
     * 跳转到创建新建面板
     */
    override fun onCreateClick() {
        // The parent must be a BitableHomeFragment or absent; with no parent the safe call does
        // nothing, while a parent of another type makes the cast throw.
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 40632).isSupported) return
        (parentFragment as BitableHomeFragment?)?.onMenuCreateClick(null)
    }

    /**
     * 是否是作为LarkTab展示的，如果是TabMode则上报的事件不同
     */
    open fun isLarkTabMode(): Boolean {
        // Always false here; a subclass that returns true switches the click event name in both
        // the presenter and the config, and the report page name in the config.
        return false
    }

    open fun clearViewCache() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 40633).isSupported) return
        cachedViews.clear()
    }

    /**
     * The base teardown runs before the view cache is cleared.
     */
    override fun onDestroyView() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 40637).isSupported) return
        super.onDestroyView()
        clearViewCache()
    }


    /**
     * Inner class so it can read the outer fragment's parentFragment, listener and tab mode; each
     * instance gets a fresh ListContext.
     */
    inner class RecentListPresenter(context: Context?,
                                    view: View,
                                    fragment: FacadeContext,
                                    dependence: BaseRecentListPresenter.Dependence)
        : BaseRecentListPresenter(context, view, fragment, dependence, ListContext()) {

        override fun reportViewEvent() {
            if (PatchProxy.proxy(arrayOf<Any?>(), this, presenterChangeQuickRedirect, false, 40630).isSupported) return
            // Tab key and folder id come from the parent HomePageFragment and are passed as null
            // when there is no parent.
            ListReporter.reportFileListEvent("ccm_base_homepage_filelist_view",
                    "recent",
                    (parentFragment as HomePageFragment?)?.getTabKey(),
                    (parentFragment as HomePageFragment?)?.getFolderId())
        }

        override fun getClickEventName(): String {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, presenterChangeQuickRedirect, false, 40626)
            if (result.isSupported) return result.result as String
            // For example, in tab mode a click is reported as the homepage file-list click;
            // otherwise it is reported as the landing-page click.
            return if (isLarkTabMode()) "ccm_base_homepage_filelist_click" else "ccm_bitable_workspace_landing_page_click"
        }

        override fun getFromSource(): String = "lark_workspace_bitable_landing"

        /**
         * The patch proxy receives selected as byte 1 or 0; the base handling runs before the
         * external callback, which gets the same arguments.
         */
        override fun onDocumentClick(document: Document?, selected: Boolean) {
            if (PatchProxy.proxy(arrayOf<Any?>(document, (if (selected) 1 else 0).toByte()), this, presenterChangeQuickRedirect, false, 40628).isSupported) return
            super.onDocumentClick(document, selected)
            getListener()?.onDocumentClick(document, selected)

        }

        /**
         * Left empty, so this presenter takes no action when the sort strategy changes.
         */
        override fun onSortStrategyChanged(strategy: FolderSortStrategy) {
        }

        override fun createAdapter(): ListItem {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, presenterChangeQuickRedirect, false, 40629)
            if (result.isSupported) return result.result as ListItem
            // Grid mode picks the grid adapter; both adapters get the tab key and
            // selectedFolderId, and only the list adapter also gets the layout manager.
            return if (isGridMode) BitableGridAdapter(getTabKey(), selectedFolderId) else BitableListAdapter(getTabKey(), selectedFolderId, layoutManager)
        }

        override fun onFirstLoad() {
            if (PatchProxy.proxy(arrayOf<Any?>(), this, presenterChangeQuickRedirect, false, 40627).isSupported) return
            super.onFirstLoad()
            // After the base first load, the empty state is switched to the bitable-recent
            // category.
            loadStateView.refreshEmptyCategory(EmptyCategory.BITABLE_RECENT_NORMAL)
        }

    }

    /**
     * List-style adapter that keeps the base row layout but uses the bitable icon shape and size.
     */
    class BitableListAdapter(tabKey: String, selectedFragmentFolderId: String, manager: DocsLinearLayoutManager)
        : RecentDocumentListStyleAdapter(tabKey, selectedFragmentFolderId, manager) {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun getIconShape(): IconShape? {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 40624)
            if (result.isSupported) return result.result as IconShape
            return BitableIconHelper.getDefaultIconShape()
        }

        /**
         * The helper resizes the icon view only after the base class has bound the icon into it.
         */
        override fun bindIcon(document: Document?, holder: ImageView?) {
            if (PatchProxy.proxy(arrayOf<Any?>(document, holder), this, changeQuickRedirect, false, 40625).isSupported) return
            super.bindIcon(document, holder)
            BitableIconHelper.setIconSize(holder)
        }

    }

    /**
     * Grid-style adapter that overrides only the icon shape; the base class handles icon binding
     * and size.
     */
    class BitableGridAdapter(tabKey: String, selectedFragmentFolderId: String)
        : RecentDocumentGridStyleAdapter(tabKey, selectedFragmentFolderId) {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun getIconShape(): IconShape? {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 40623)
            if (result.isSupported) return result.result as IconShape
            return BitableIconHelper.getDefaultIconShape()
        }

    }

    /**
     * The host must be a Fragment or null, since it is cast before being passed to the base
     * config.
     */
    inner class BitableRecentConfig(view: RecentListView?,
                                    datasource: RecentListDataSource?,
                                    context: Context?,
                                    host: FacadeContext?) : BaseRecentConfig(view, datasource, context, host as Fragment?) {

        override fun getParentToken(): String {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, configChangeQuickRedirect, false, 40619)
            if (result.isSupported) return result.result as String
            // The parent token is the parent's tab key, or an empty string when there is no parent
            // or the key is null.
            return (parentFragment as HomePageFragment?)?.getTabKey() ?: ""
        }

        override fun getParentName(): String {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, configChangeQuickRedirect, false, 40622)
            if (result.isSupported) return result.result as String
            // The parent name is the parent's folder id, with the same empty-string fallback as
            // the token.
            return (parentFragment as HomePageFragment?)?.getFolderId() ?: ""
        }

        override fun getClickEventName(): String {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, configChangeQuickRedirect, false, 40620)
            if (result.isSupported) return result.result as String
            // Same choice as the presenter's click event name, so both report a click under the
            // same name.
            return if (isLarkTabMode()) "ccm_base_homepage_filelist_click" else "ccm_bitable_workspace_landing_page_click"
        }

        override fun getReportPageName(): String {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, configChangeQuickRedirect, false, 40621)
            if (result.isSupported) return result.result as String
            val workbenchMode = (parentFragment as BitableHomeFragment?)?.isWorkbenchMode() ?: false
            // Only tab mode with workbench mode off gives the larktab page name; tab off,
            // workbench on, or no BitableHomeFragment parent (workbench treated as false) all give
            // the workbench name.
            return if (isLarkTabMode() && !workbenchMode) "base_hp_larktab_recent" else "base_hp_workbench_recent"
        }

        override fun getLandingName(): String {
            // No patch check; the same constant the presenter returns from getFromSource.
            return "lark_workspace_bitable_landing"
        }

    }

    /**
     * Data source with one fixed folder and sort; the fragment must be a Fragment or null, since
     * it is cast before reaching the base class.
     */
    class BitableHomeDataSource(fragment: FacadeContext?,
                                context: Context?)
        : BaseRecentDataSource(fragment as Fragment?, context) {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun getFolderType(): Int {
            // Must equal the folder type passed first to RecentFolderInfo in buildFolderInfo.
            return 13
        }

        override fun buildFolderInfo(): RecentFolderInfo {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 40618)
            if (result.isSupported) return result.result as RecentFolderInfo
            // Builds a new object on every call: folder type 13, key "bitable_home", and a sort
            // strategy that filters to the BITABLE type, orders by the OPENED rank and passes
            // false.
            return RecentFolderInfo(13, "bitable_home", FolderSortStrategy("bitable_home", FilterType.BITABLE.type, "", "", RecentSort.OPENED.rank, false), ListContext())

        }

        /**
         * Sort changes are ignored, so the strategy built in buildFolderInfo stays in force.
         */
        override fun onSortStrategyChanged(strategy: FolderSortStrategy?) {}

        /**
         * Cache info is a fresh buildFolderInfo result, so cached data uses the same folder type
         * and key as the live list.
         */
        override fun getCacheInfo(): FolderCacheInfo {
            return buildFolderInfo()
        }
    }

}
