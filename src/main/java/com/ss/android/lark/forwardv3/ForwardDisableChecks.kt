/*
 * Decides whether a search result is blocked as a forward target. An item is blocked when the view
 * model's built-in or custom rule disables it, or when multi-select has reached its limit. Each
 * check first asks PatchProxy and returns the patched Boolean when that call reports isSupported.
 */
package com.ss.android.lark.forwardv3

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.forwardv3.viewmodel.ForwardNewViewModel
import com.ss.android.lark.searchcommon.dto.info.SearchBaseInfo

/**
 * description : 转发选择相关的判断工具方法
 */
object ForwardDisableChecks {

    @JvmField
    var patchRedirect: ChangeQuickRedirect? = null

    init {
        Covode.recordClassIndex(91838)
    }

    /**
     * 判断是否禁止转发或已达到选中限制
     */
    @JvmStatic
    fun isForwardBlocked(info: SearchBaseInfo, viewModel: ForwardNewViewModel, maxSelected: Int): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any>(info, viewModel, maxSelected), null, patchRedirect, true, 192537)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // Disabled items are checked first, and the || skips the limit check for them.
        return isForwardDisabled(info, viewModel) || isSelectionLimitReached(info, viewModel, maxSelected)
    }

    /**
     * 判断是否禁止转发
     */
    @JvmStatic
    fun isForwardDisabled(info: SearchBaseInfo, viewModel: ForwardNewViewModel): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any>(info, viewModel), null, patchRedirect, true, 192535)
        if (result.isSupported) {
            return result.result as Boolean
        }
        return viewModel.disable(info) || viewModel.customDisable(info)
    }

    /**
     * 判断是否超过选中限制数量
     */
    @JvmStatic
    fun isSelectionLimitReached(info: SearchBaseInfo, viewModel: ForwardNewViewModel, maxSelected: Int): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any>(info, viewModel, maxSelected), null, patchRedirect, true, 192536)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // Applies only when selectMode is 1 and the item is not already selected; a null list
        // counts as 0. With maxSelected 3, three selected items block a new pick, while two do
        // not.
        return viewModel.selectMode.value == 1
                && !info.isSelected
                && (viewModel.selectedItem.value?.size ?: 0) >= maxSelected
    }

}
