/*
 * Builds the data for two sidebar more-panels, each a CommonMorePanelData holding a list of
 * CommonMorePanelItemData. The sort panel reads the current FolderSortStrategy to show the sort
 * description, the filter label and the view-style toggle, and it decides whether a reset is
 * offered. The share panel lists two fixed entries. Both methods defer to PatchProxy first and
 * return null when there is no context.
 */
package com.bytedance.ee.bear.lark.sidebar

import android.content.Context
import com.bytedance.covode.number.Covode
import com.bytedance.ee.bear.content.common.morepanel.CommonMorePanelData
import com.bytedance.ee.bear.content.common.morepanel.CommonMorePanelItemData
import com.bytedance.ee.bear.list.DocumentUtils
import com.bytedance.ee.bear.list.cache.FolderSortStrategy
import com.bytedance.ee.bear.list.recent.RecentSort
import com.bytedance.ee.bear.list.sort.FilterType
import com.bytedance.ee.bear.list.sort.SortDescriptionFormatter
import com.bytedance.ee.bear.list.sort.SortScene
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.jxlh.R

object SidebarMorePanels {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    init {
        Covode.recordClassIndex(21110)
    }

    @JvmStatic
    fun createSortMorePanel(context: Context?, sortStrategy: FolderSortStrategy?, isEnabled: Boolean): CommonMorePanelData? {
        // The Boolean is passed to the proxy as a Byte of 1 or 0.
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(context, sortStrategy, (if (isEnabled) 1 else 0).toByte()), null, changeQuickRedirect, true, 41495)
        if (result.isSupported) {
            return result.result as CommonMorePanelData?
        }
        // Without a context no strings can be resolved, and without a strategy there is nothing to
        // describe, so no panel is built.
        if (context == null || sortStrategy == null) {
            return null
        }
        // The description is always formatted for the RecentSort scene, from the strategy's
        // sort_type and sort_order.
        val sortLabel = SortDescriptionFormatter.getSortDescription(SortScene.RecentSort, sortStrategy.sort_type, sortStrategy.sort_order)
        // FilterType.from combines filter_type, file_type and forbidden_file_type into one
        // FilterType, and its resId gives the label shown.
        val filterDetail = context.getString(FilterType.Companion.from(sortStrategy.filter_type, sortStrategy.file_type, sortStrategy.forbidden_file_type).resId)
        // The style entry offers the other layout: in grid mode it reads as switching to list
        // view, otherwise as switching to grid view.
        val stylePanelDetail = if (DocumentUtils.sIsGridMode) context.resources.getString(R.string.LarkCCM_NewCM_Mobile_SwitchToListView_Menu) else context.resources.getString(R.string.LarkCCM_NewCM_Mobile_SwitchToGridView_Menu)
        // With filter_type equal to FilterType.ALL.type and sort_type equal to
        // RecentSort.OPENED.rank this is false; changing either one makes it true.
        val showResetButton = FilterType.ALL.type != sortStrategy.filter_type || RecentSort.OPENED.rank != sortStrategy.sort_type
        // Items keep the order SORT, FILTER, STYLE. The fixed title names each row, the localized
        // text goes in detail and the current value goes in key.
        val itemsList = arrayListOf(CommonMorePanelItemData().apply {
            title = "SORT"
            detail = context.resources.getString(R.string.Doc_List_SortBy)
            key = sortLabel
            order = R.drawable.ud_icon_right_outlined
            this.enabled = isEnabled
        }, CommonMorePanelItemData().apply {
            title = "FILTER"
            detail = context.resources.getString(R.string.LarkCCM_NewCM_Filter_Button)
            key = filterDetail
            order = R.drawable.ud_icon_right_outlined
            this.enabled = isEnabled
        }, CommonMorePanelItemData().apply {
            title = "STYLE"
            detail = stylePanelDetail
        })
        return CommonMorePanelData().apply {
            title = context.resources.getString(R.string.LarkCCM_NewCM_Mobile_ListSettings_Title)
            this.showReset = showResetButton
            items = itemsList
        }
    }

    @JvmStatic
    fun createShareMorePanel(onMorePanelItemClickListener: Any, context: Context?): CommonMorePanelData? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(onMorePanelItemClickListener, context), null, changeQuickRedirect, true, 41496)
        if (result.isSupported) {
            return result.result as CommonMorePanelData?
        }
        if (context == null) {
            return null
        }
        // Each entry pairs a fixed title with a localized detail and an icon id.
        val shareWithMe = CommonMorePanelItemData().apply {
            title = "SHARE_WITH_ME"
            detail = context.resources.getString(R.string.Doc_List_Share_With_Me)
            id = R.drawable.icon_group_outlined
        }
        val templateCenter = CommonMorePanelItemData().apply {
            title = "TEMPLATE"
            detail = context.resources.getString(R.string.CreationMobile_Onboarding_Templates_Button)
            id = R.drawable.ud_icon_template_outlined
        }
        return CommonMorePanelData().apply {
            title = context.resources.getString(R.string.LarkCCM_NewCM_Mobile_MoreOptions_Title)
            items = arrayListOf(shareWithMe, templateCenter)
        }
    }
}
