/*
 * Shows the Bitable home page's favorites list through three inner classes. BitableFavoritesModel
 * fixes paging and cache settings, BitableFavoritesPresenter is the list view that keeps only
 * Bitable documents and builds a grid or list adapter, and BitableFavoritePresenter joins the view
 * and the model. initPresenter must build the view first, because the presenter takes it as its
 * view argument, and then call create(). Folder id and source are read from the parent fragment
 * cast to HomePageFragment, and the report source from the parent cast to BitableHomeFragment.
 * Document changes are passed on to the callback stored by setListener.
 */
package com.bytedance.ee.bear.lark.biz.bitable

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.bytedance.covode.number.Covode
import com.bytedance.ee.bear.facade.common.FacadeContext
import com.bytedance.ee.bear.lark.HomePageFragment
import com.bytedance.ee.bear.list.cache.FolderSortStrategy
import com.bytedance.ee.bear.list.cache.ListCacheConfig
import com.bytedance.ee.bear.list.context.ListContext
import com.bytedance.ee.bear.list.dto.Document
import com.bytedance.ee.bear.list.homepage.HomeListFragment
import com.bytedance.ee.bear.list.list.ListItem
import com.bytedance.ee.bear.list.list.ListItem.DocumentListCallback
import com.bytedance.ee.bear.list.recent.RecentSort
import com.bytedance.ee.bear.list.report.ListReporter
import com.bytedance.ee.bear.list.sort.FilterType
import com.bytedance.ee.bear.list.star.FavoriteFragment
import com.bytedance.ee.bear.list.star.FavoriteFragmentHost
import com.bytedance.ee.bear.list.star.FavoriteGridStyleAdapter
import com.bytedance.ee.bear.list.star.FavoriteListStyleAdapter
import com.bytedance.ee.bear.list.star.FavoriteListView
import com.bytedance.ee.bear.list.star.FavoriteModel
import com.bytedance.ee.bear.list.star.FavoritePresenter
import com.bytedance.ee.bear.list.star.FavoriteView
import com.bytedance.ee.bear.list.star.IFavoriteModel
import com.bytedance.ee.log.Logger
import com.bytedance.ee.util.collection.CollectionUtils
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.docs.icon.entity.IconShape
import com.ss.android.lark.docs.icon.util.DocIconType

class BitableFavoritesFragment : FavoriteFragment(), BitableRecentHost {
    /**
     * Each field is passed to PatchProxy by its own group of methods. When PatchProxy reports a
     * call as supported, its result is returned and the rest of the method body is skipped.
     */
    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
        @JvmField
        var modelQuickRedirect: ChangeQuickRedirect? = null
        @JvmField
        var presenterQuickRedirect: ChangeQuickRedirect? = null
        @JvmField
        var favoritePresenterQuickRedirect: ChangeQuickRedirect? = null
        @JvmField
        var gridAdapterQuickRedirect: ChangeQuickRedirect? = null
        @JvmField
        var listAdapterQuickRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(20778)
        }
    }
    /**
     * Written only by setListener and read through getListCallback in the list view's
     * onDocumentChanged. It stays null until a listener is given, and forwarding is skipped while
     * it is null.
     */
    private var listCallback: DocumentListCallback? = null

    override fun setListener(listener: DocumentListCallback?) {
        listCallback = listener
    }

    fun getListCallback(): DocumentListCallback? {
        return listCallback
    }

    /**
     * Adds the Bitable click event name, folder id, source and report source to FavoritePresenter.
     * It reads these from the enclosing fragment's parent on each call.
     */
    inner class BitableFavoritePresenter(view: FavoriteView, model: IFavoriteModel, context: Context?, fragment: FacadeContext) : FavoritePresenter(view, model, context, fragment) {
        init {
            Covode.recordClassIndex(20780)
        }

        override fun getClickEventName(): String {
            return "ccm_base_homepage_filelist_click"
        }

        override fun getFolderId(): String {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, favoritePresenterQuickRedirect, false, 40534)
            if (result.isSupported) {
                return result.result as String
            }
            // The parent must be a HomePageFragment or absent. With no parent the cast yields null
            // and the folder id falls back to an empty string.
            return (this@BitableFavoritesFragment.parentFragment as HomePageFragment?)?.getFolderId() ?: ""
        }

        override fun getSourceName(): String {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, favoritePresenterQuickRedirect, false, 40532)
            if (result.isSupported) {
                return result.result as String
            }
            return (this@BitableFavoritesFragment.parentFragment as HomePageFragment?)?.getSource() ?: ""
        }

        override fun getReportSource(): String {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, favoritePresenterQuickRedirect, false, 40533)
            if (result.isSupported) {
                return result.result as String
            }
            // This cast needs the parent to be a BitableHomeFragment or absent. With no parent,
            // workbench mode counts as false, so the larktab favorites source is reported.
            val isWorkbenchMode = (this@BitableFavoritesFragment.parentFragment as BitableHomeFragment?)?.isWorkbenchMode() ?: false
            return if (isWorkbenchMode) "base_hp_workbench_favorites" else "base_hp_larktab_favorites"
        }
    }

    /**
     * Gives a page size of 15 and turns setSortStrategy into a no-op. Because of that, the sort
     * comes only from the strategy built in createFolderConfig.
     */
    inner class BitableFavoritesModel(fragment: FacadeContext, context: Context?) : FavoriteModel(fragment, context, ListContext()) {
        init {
            Covode.recordClassIndex(20779)
        }

        override fun setSortStrategy(folderSortStrategy: FolderSortStrategy?) {}

        override fun getPageSize(): Int {
            return 15
        }

        /**
         * The value returned by createFolderConfig is a FavoriteFragmentHost, so the cache config
         * is that host. A new one is built on each call.
         */
        override fun getCache(): ListCacheConfig {
            return createFolderConfig()
        }
        override fun createFolderConfig(): FavoriteFragmentHost {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, modelQuickRedirect, false, 40531)
            if (result.isSupported) {
                return result.result as FavoriteFragmentHost
            }
            val pageSize = 15
            val scene = "bitable_home_favorites"
            // Filters on the BITABLE type and sorts by the OPENED rank. The scene name is passed
            // as a literal and not through the local variable above it, so both must be changed
            // together.
            val folderSortStrategy = FolderSortStrategy("bitable_home_favorites", FilterType.BITABLE.type, "", "", RecentSort.OPENED.rank, false)
            return FavoriteFragmentHost(pageSize, scene, folderSortStrategy, ListContext())
        }
    }

    /**
     * The view is built first because it becomes both the refresh handler and the presenter's view
     * argument. create() is called only after both objects exist.
     */
    override fun initPresenter() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, quickRedirect, false, 40549).isSupported) {
            return
        }
        refreshHandler = BitableFavoritesPresenter(context, rootView, this as FacadeContext, this)
        presenter = BitableFavoritePresenter(refreshHandler, BitableFavoritesModel(this as FacadeContext, context), context, this as FacadeContext)
        presenter.create()
    }

    /**
     * List view for favorites that turns sorting off in its init block. It shows only Bitable
     * documents and rebinds its refresh layout from the parent fragment.
     */
    inner class BitableFavoritesPresenter(context: Context?, view: View, fragment: FacadeContext, dependence: FavoriteListView.FavoriteListViewListener) : FavoriteListView(context, view, fragment, dependence, ListContext()) {

        init {
            Covode.recordClassIndex(20781)
            mSortEnabled = false
        }

        override fun updateRefreshHeaderCount(size: Int) {
            if (PatchProxy.proxy(arrayOf<Any>(size), this, presenterQuickRedirect, false, 40546).isSupported) {
                return
            }
            // The header count is taken from the size of getDataList(), and the size passed in is
            // only logged. A null data list gives a size taken by CollectionUtils.
            val filterSize = CollectionUtils.size(getDataList())
            Logger.info(getLogTag(), "setRefreshHeaderDigit()...size = " + size + " filterSize = " + filterSize)
            super.updateRefreshHeaderCount(filterSize)
        }

        override fun filterDocuments(data: ArrayList<Document>?) {
            if (PatchProxy.proxy(arrayOf<Any?>(data), this, presenterQuickRedirect, false, 40543).isSupported) {
                return
            }
            // Only Bitable documents are shown in this list
            val result: ArrayList<Document>? = data?.filterTo(ArrayList()) { it.getObjType() == DocIconType.BITABLE.getValue() }
            // This applies when the input had documents but none of them has the BITABLE type: the
            // count is set to 0 before the empty list is passed on. For example, 5 documents with
            // none of type BITABLE give an empty result and setDocumentCount(0). A null input
            // gives a null result, and an empty input leaves the count unchanged.
            if (!data.isNullOrEmpty() && result != null && result.isEmpty()) {
                setDocumentCount(0)
            }
            super.filterDocuments(result)
        }

        override fun getFolderId(): String {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, presenterQuickRedirect, false, 40542)
            if (result.isSupported) {
                return result.result as String
            }
            return (this@BitableFavoritesFragment.parentFragment as HomePageFragment?)?.getFolderId() ?: ""
        }

        override fun getLandingKey(): String {
            return "lark_workspace_bitable_landing"
        }

        /**
         * isGridStyle is read each time this is called. Both adapters take their icon shape from
         * BitableIconHelper, and only the list adapter also resizes the icon.
         */
        override fun createListPresenter(): ListItem {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, presenterQuickRedirect, false, 40541)
            if (result.isSupported) {
                return result.result as ListItem
            }
            return if (isGridStyle) {
                object : FavoriteGridStyleAdapter(getLandingKey(), mSource) {
                    init {
                        Covode.recordClassIndex(20710)
                    }

                    override fun getIconShape(): IconShape? {
                        val iconResult = PatchProxy.proxy(arrayOf<Any>(), this, gridAdapterQuickRedirect, false, 40535)
                        if (iconResult.isSupported) {
                            return iconResult.result as IconShape?
                        }
                        return BitableIconHelper.getDefaultIconShape()
                    }
                }
            } else {
                object : FavoriteListStyleAdapter(getLandingKey(), mSource, layoutManager) {
                    init {
                        Covode.recordClassIndex(20711)
                    }

                    override fun bindIcon(document: Document?, thumbnail: ImageView?) {
                        if (PatchProxy.proxy(arrayOf<Any?>(document, thumbnail), this, listAdapterQuickRedirect, false, 40537).isSupported) {
                            return
                        }
                        // The default binding runs first, and the fixed 36 dp size is applied to
                        // the thumbnail's layout params after it.
                        super.bindIcon(document, thumbnail)
                        BitableIconHelper.setIconSize(thumbnail)
                    }

                    override fun getIconShape(): IconShape? {
                        val iconResult = PatchProxy.proxy(arrayOf<Any>(), this, listAdapterQuickRedirect, false, 40536)
                        if (iconResult.isSupported) {
                            return iconResult.result as IconShape?
                        }
                        return BitableIconHelper.getDefaultIconShape()
                    }
                }
            }
        }

        /**
         * The outside callback is called after the base handling, with the same item and flag. It
         * is skipped when setListener gave no callback.
         */
        override fun onDocumentChanged(item: Document?, all: Boolean) {
            if (PatchProxy.proxy(arrayOf<Any?>(item, (if (all) 1 else 0).toByte()), this, presenterQuickRedirect, false, 40540).isSupported) {
                return
            }
            super.onDocumentChanged(item, all)
            getListCallback()?.onDocumentChanged(item, all)
        }

        override fun getTabName(): String {
            return "favorites"
        }

        /**
         * mRefreshLayout is replaced with the parent's refresh layout only when the fragment's
         * parent is a HomeListFragment; otherwise the current one is kept. initRefreshLayout runs
         * in both cases.
         */
        private fun updateParentRefreshLayout() {
            if (PatchProxy.proxy(arrayOf<Any>(), this, presenterQuickRedirect, false, 40547).isSupported) {
                return
            }
            if (mFragment.parentFragment is HomeListFragment) {
                val parentFragment = mFragment.parentFragment as HomeListFragment?
                mRefreshLayout = parentFragment?.getRefreshLayout() as com.scwang.smartrefresh.layout.a.h?
            }
            initRefreshLayout()
        }

        override fun onVisibilityChanged(isVisibleToUser: Boolean) {
            if (PatchProxy.proxy(arrayOf<Any>((if (isVisibleToUser) 1 else 0).toByte()), this, presenterQuickRedirect, false, 40544).isSupported) {
                return
            }
            super.onVisibilityChanged(isVisibleToUser)
            Logger.info(getLogTag(), "setUserVisibleHint()...isVisibleToUser = $isVisibleToUser")
            // Only becoming visible rebinds the refresh layout and reports a page view. Becoming
            // hidden runs the base handling and the log line only.
            if (isVisibleToUser) {
                updateParentRefreshLayout()
                reportViewEvent()
            }
        }

        /**
         * After the base resume handling, the parent's refresh layout is bound again, as happens
         * when the view becomes visible.
         */
        override fun onFragmentResume() {
            if (PatchProxy.proxy(arrayOf<Any>(), this, presenterQuickRedirect, false, 40539).isSupported) {
                return
            }
            super.onFragmentResume()
            updateParentRefreshLayout()
        }

        override fun getViewEventName(): String {
            return "ccm_base_homepage_filelist_view"
        }

        override fun getClickEventName(): String {
            return "ccm_base_homepage_filelist_click"
        }

        override fun reportViewEvent() {
            if (PatchProxy.proxy(arrayOf<Any>(), this, presenterQuickRedirect, false, 40545).isSupported) {
                return
            }
            // The event and tab names are literals equal to getViewEventName and getTabName, so
            // they must be changed together. With no parent, source and folder id are sent as
            // empty strings.
            ListReporter.reportPageView("ccm_base_homepage_filelist_view", "favorites", (this@BitableFavoritesFragment.parentFragment as HomePageFragment?)?.getSource()
                    ?: "", (this@BitableFavoritesFragment.parentFragment as HomePageFragment?)?.getFolderId() ?: "")
        }

        override fun getSourceName(): String {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, presenterQuickRedirect, false, 40538)
            if (result.isSupported) {
                return result.result as String
            }
            return (this@BitableFavoritesFragment.parentFragment as HomePageFragment?)?.getSource() ?: ""
        }

        /**
         * Sort changes are ignored, which matches mSortEnabled being false.
         */
        override fun onSortStrategyChanged(folderSortStrategy: FolderSortStrategy?) {}
    }

    override fun onDestroyView() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, quickRedirect, false, 40551).isSupported) {
            return
        }
        super.onDestroyView()
    }
}
