/*
 * Wraps one action filter and its selection as a function over SearchFilterData, so a caller can
 * pass it wherever such a callback is expected and have the pair applied to the filter data it
 * receives. The argument must really be an ActionPairFilter, or the cast in invoke throws
 * ClassCastException.
 */
package com.ss.android.lark.search.redesign.capsule.helper

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.pb.usearch.SearchActionFilter
import com.ss.android.lark.search.redesign.filter.ActionPairFilter
import com.ss.android.lark.search.redesign.filter.FilterSelection
import com.obralix.lark.platform.component.widget_biz_searchfilter.searchfilter.SearchFilterData

/**
 * pair.first is the action filter and pair.second is its selection; both are handed to
 * applyActionFilter unchanged.
 */
internal class SearchActionPairApplier(private val pair: Pair<SearchActionFilter, FilterSelection>) : (SearchFilterData) -> Unit {

    companion object {
        @JvmStatic
        var changeQuickRedirect: ChangeQuickRedirect? = null
        const val clsId = 313863

        init {
            Covode.recordClassIndex(136830)
        }
    }

    override fun invoke(it: SearchFilterData) {
        val redirector = changeQuickRedirect
        // A hotfix patch, when present, replaces this body.
        if (PatchProxy.proxy(arrayOf(it), this, redirector, false, clsId).isSupported) {
            return
        }
        (it as ActionPairFilter).applyActionFilter(pair.first, pair.second)
    }
}
