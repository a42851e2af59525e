/*
 * Stores a list of picked entries in a PickFilterData. When any entry is marked as based on search
 * results, it asks the view model's filterBasedOnQuery to apply the based-on-search-results
 * recommend strategy to the same filter object.
 */
package com.ss.android.lark.search.redesign.fragment.impl.message.filter

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.search.impl.func.pick.viewdata.BasePickViewData
import com.ss.android.lark.search.redesign.filter.PickFilterData
import com.ss.android.lark.search.redesign.filter.RecommendFilterData
import com.ss.android.lark.searchcommon.constant.FilterInTabConstants

/**
 * 设置选择数据，若其中有基于搜索结果的项，则应用基于搜索结果的推荐策略
 */
class PickDataBasedOnResultApplier(
    private val pickViewDataList: List<BasePickViewData>,
    private val viewModel: MessageFilterViewModel
) : (PickFilterData) -> Unit {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(137718)
        }
    }

    override fun invoke(filter: PickFilterData) {
        if (PatchProxy.proxy(arrayOf(filter), this, changeQuickRedirect, false, 316422).isSupported) {
            return
        }
        // The list is stored first in every case. An empty list, or one with no result-based
        // entries, still replaces the previous picks but leaves the strategy alone.
        filter.setPickViewDataList(pickViewDataList)
        // 是否有基于搜索结果的项
        val hasSearchResultCondition = pickViewDataList.filter { it.isBaseOnResult() }.isNotEmpty()
        // The cast requires the filter passed in to also be a RecommendFilterData. The strategy is
        // applied once, however many entries are result-based.
        if (hasSearchResultCondition) {
            viewModel.filterBasedOnQuery.applyRecommendStrategy(
                filter as RecommendFilterData,
                FilterInTabConstants.RecommendFilterStrategyInfo.BasedOnSearchResults
            )
        }
    }
}
