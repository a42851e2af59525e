/*
 * Shows the subordinate recent list on top of the organize-folder list view, as either a grid or a
 * list. Each call to createAdapter builds a fresh adapter and attaches and configures it before
 * handing it back. In list mode, each row's trailing icon is hidden after the base binding. The
 * empty state is bound to SUBORDINATE_RECENT once views exist, and it is refreshed with the same
 * category after every sort strategy change.
 */
package com.bytedance.ee.bear.list.recent.subordinate

import android.content.Context
import android.view.View
import android.widget.ImageView

import com.bytedance.covode.number.Covode
import com.bytedance.ee.bear.facade.common.FacadeContext
import com.bytedance.ee.bear.list.ability.ListContext
import com.bytedance.ee.bear.list.cache.FolderSortStrategy
import com.bytedance.ee.bear.list.dto.Document
import com.bytedance.ee.bear.list.folder.OrganizeFolderListView
import com.bytedance.ee.bear.list.list.GridStyleAdapter
import com.bytedance.ee.bear.list.list.ListItem
import com.bytedance.ee.bear.list.list.ListStyleAdapter
import com.bytedance.ee.bear.list.list.ListStyleViewHolder
import com.bytedance.ee.bear.list.loadstateview.EmptyCategory
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

class SubordinateRecentView(context: Context?, view: View?, fragment: FacadeContext, dependence: OrganizeFolderListView.Dependence, userComponentAbility: ListContext) : OrganizeFolderListView(context, view, fragment, dependence, userComponentAbility) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        @JvmField
        var adapterChangeQuickRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(22116)
        }
    }

    override fun initViews() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 45476).isSupported) {
            return
        }
        super.initViews()
        // Binds this page's empty-state category; onSortStrategyChanged later refreshes the same
        // category.
        this.loadStateView.bindEmptyCategory(EmptyCategory.SUBORDINATE_RECENT)
    }

    override fun createAdapter(): ListItem {
        // A supported proxy result is returned as the adapter and nothing below runs, so
        // cachedAdapter is left untouched.
        val proxy = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 45477)
        if (proxy.isSupported) {
            return proxy.result as ListItem
        }
        // Cleared on every call that reaches the body, before either branch builds its adapter.
        this.cachedAdapter = null
        // Grid mode and list mode each create, attach and configure their own adapter in that
        // order; only the list adapter changes how rows are bound.
        if (this.isGridMode) {
            val gridStyleAdapter = GridStyleAdapter(getScene(), this.moduleName)
            attachAdapter(gridStyleAdapter)
            configureAdapter(gridStyleAdapter)
            return gridStyleAdapter
        }
        // List rows on this page hide the holder's trailing icon
        val listStyleAdapter = object : ListStyleAdapter(getScene(), this@SubordinateRecentView.moduleName, this@SubordinateRecentView.layoutManager) {
            override fun bindDocument(listStyleViewHolder: ListStyleViewHolder?, i: Int, document: Document?) {
                // The anonymous adapter checks against adapterChangeQuickRedirect, not the view's
                // changeQuickRedirect.
                if (PatchProxy.proxy(arrayOf(listStyleViewHolder, i, document), this, adapterChangeQuickRedirect, false, 45475).isSupported) {
                    return
                }
                super.bindDocument(listStyleViewHolder, i, document)
                // With a null holder, imageView stays null, so nothing is hidden and only the base
                // binding has run.
                val imageView: ImageView? = if (listStyleViewHolder != null) listStyleViewHolder.moreIcon else null
                if (imageView != null) {
                    // The icon takes no layout space. This runs after
                    // super.bindDocument, so it overrides any visibility set there.
                    imageView.setVisibility(View.GONE)
                }
            }
        }
        attachAdapter(listStyleAdapter)
        configureAdapter(listStyleAdapter)
        return listStyleAdapter
    }

    override fun onSortStrategyChanged(sortStrategy: FolderSortStrategy) {
        if (PatchProxy.proxy(arrayOf(sortStrategy), this, changeQuickRedirect, false, 45478).isSupported) {
            return
        }
        super.onSortStrategyChanged(sortStrategy)
        // After the base class applies the new strategy, the empty state is refreshed with this
        // page's category.
        this.loadStateView.refreshEmptyCategory(EmptyCategory.SUBORDINATE_RECENT)
    }

    override fun getLogTag(): String {
        return "SubordinateRecentView"
    }

    override fun getListType(): String {
        return "subordinate_recent"
    }
}
