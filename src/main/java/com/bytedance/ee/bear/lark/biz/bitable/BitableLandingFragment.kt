/*
 * Builds a quick-access landing fragment that lists only Bitable documents. initPresenters wires
 * three inner classes together. A list view drops every non-Bitable document and picks a grid or
 * list item adapter. A model counts only Bitable entries. A presenter takes its report module,
 * sub-module and scene from the parent fragment. Document updates reaching the list view are
 * passed on to the callback given through setListener, and the Int-keyed view cache is emptied
 * whenever the fragment's view is destroyed.
 */
package com.bytedance.ee.bear.lark.biz.bitable

import android.content.Context
import android.view.View
import com.bytedance.ee.bear.facade.common.FacadeContext
import com.bytedance.ee.bear.lark.HomePageFragment
import com.bytedance.ee.bear.list.DocumentListInfo
import com.bytedance.ee.bear.list.context.ListContext
import com.bytedance.ee.bear.list.dto.Document
import com.bytedance.ee.bear.list.list.ListItem
import com.bytedance.ee.bear.list.list.ListModel
import com.bytedance.ee.bear.list.pinview.PinFragment
import com.bytedance.ee.bear.list.pinview.PinListView
import com.bytedance.ee.bear.list.pinview.PinModel
import com.bytedance.ee.bear.list.pinview.PinPresenter
import com.bytedance.ee.bear.list.pinview.PinView
import com.bytedance.ee.bear.list.report.ListReporter
import com.bytedance.ee.log.Logger
import com.bytedance.ee.util.collection.CollectionUtils
import com.ss.android.lark.docs.icon.util.DocIconType

class BitableLandingFragment : PinFragment(), BitableRecentHost {

    /**
     * Public and filled elsewhere; it is cleared in onDestroyView, so its entries last only as
     * long as the current view hierarchy.
     */
    val viewCache = mutableMapOf<Int, View?>()

    /**
     * May stay null, in which case document updates are simply not forwarded.
     */
    private var listener: ListItem.DocumentListCallback? = null

    override fun setListener(listener: ListItem.DocumentListCallback?) {
        this.listener = listener
    }

    fun getDocumentListener(): ListItem.DocumentListCallback? = listener

    override fun initPresenters() {
        // The view and the counter are built first and handed to the presenter, and create() runs
        // only after that. Both are inner classes, so they can reach this fragment's listener and
        // parent fragment.
        mQuickAccessPresenter = BitableQuickAccessPresenter(InnerBitableListPresenter(context, mRootView, this), BitableDocumentCounter(this, context), context, this)
        mQuickAccessPresenter.create()
    }

    fun clearViewCache() {
        viewCache.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    inner class InnerBitableListPresenter(context: Context?, view: View, fragment: FacadeContext) :
        PinListView(context, view, fragment, ListContext()) {


        override fun getTagName(): String = "lark_workspace_bitable_landing"

        override fun getClickEventName(): String = "ccm_base_homepage_filelist_click"

        override fun reportPageView() {
            // Module and sub-module come from the parent HomePageFragment and fall back to empty
            // strings when there is no parent.
            ListReporter.reportEvent("ccm_base_homepage_filelist_view", "quick_access",
                (parentFragment as HomePageFragment?)?.getReportModule().orEmpty(), (parentFragment as HomePageFragment?)?.getReportSubModule().orEmpty())
        }

        override fun setRefreshHeaderDigit(size: Int) {
            // The incoming size is only logged; the header shows the filtered list size instead.
            // For example, 10 documents of which 3 are Bitable gives a header of 3.
            val digit = CollectionUtils.size(getDataList())
            Logger.info(getLogTag(), "setRefreshHeaderDigit()...size = $size filterSize = $digit")
            super.setRefreshHeaderDigit(digit)
        }

        override fun onDocumentUpdate(document: Document?, isCacheData: Boolean) {
            super.onDocumentUpdate(document, isCacheData)
            getDocumentListener()?.onDocumentUpdate(document, isCacheData)
        }

        override fun setData(list: ArrayList<Document>?) {

            // Keep only Bitable documents
            var items: ArrayList<Document>? = null
            // A null input leaves items null, and that null is what reaches super.setData.
            list?.let { documents ->
                items = ArrayList()
                documents.forEach {
                    if (it.getType() == DocIconType.BITABLE.getValue()) {
                        items?.add(it)
                    }
                }
            }

            // When the source has documents but none of them are Bitable, the count is set to 0
            // explicitly. For example, 5 documents with none Bitable call updateItemCount(0)
            // before the now-empty list is set.
            if (!list.isNullOrEmpty() && items.isNullOrEmpty()) {
                updateItemCount(0)
            }

            super.setData(items)
        }

        override fun createStyleAdapter(): ListItem {
            // Both adapters share the list key and tag name; only the list adapter also receives
            // the layout manager.
            return if (isGridMode) BitableGridStyleAdapter(getListKey(), mTagName) else BitableListStyleAdapter(getListKey(), mTagName, mLayoutManager)
        }
    }

    inner class BitableDocumentCounter(fragment: FacadeContext?, context: Context?) : PinModel(fragment, context, ListContext()) {

        // Counts Bitable documents; falls back to the reported total when no list is present
        override fun getDocumentCount(listInfo: DocumentListInfo): Int {
            // A null documentList returns listInfo.total unfiltered, so in that case the count may
            // include non-Bitable documents.
            if (listInfo.documentList != null) {
                val list = listInfo.documentList ?: mutableListOf()
                var sum = 0
                // Null entries are skipped. For example, [bitable, doc, null, bitable] returns 2.
                list.filterNotNull().forEach {
                    if (it.getType() == DocIconType.BITABLE.getValue()) {
                        sum += 1
                    }
                }
                return sum
            }

            return listInfo.total
        }
    }

    inner class BitableQuickAccessPresenter(
        view: PinView,
        model: ListModel,
        context: Context?,
        fragment: FacadeContext
    ) : PinPresenter(
        view, model, context,
        fragment
    ) {
        /**
         * Uses the same event name as the list view's click event.
         */
        override fun getClickEventName(): String = "ccm_base_homepage_filelist_click"

        override fun getReportModule(): String {
            return (parentFragment as HomePageFragment?)?.getReportModule().orEmpty()
        }

        override fun getReportScene(): String {
            // The workbench scene is used only when the parent BitableHomeFragment reports
            // workbench mode; a null parent gives the lark-tab scene.
            return if ((parentFragment as BitableHomeFragment?)?.isWorkbenchMode() ?: false) {
                "base_hp_workbench_quickaccess"
            } else {
                "base_hp_larktab_quickaccess"
            }
        }

        override fun getReportSubModule(): String {
            return (parentFragment as HomePageFragment?)?.getReportSubModule().orEmpty()
        }

    }
}
