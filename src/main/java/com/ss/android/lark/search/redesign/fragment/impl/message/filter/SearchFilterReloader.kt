/*
 * Stateless singleton function that tells a SearchFilterItem to reload, for use wherever a
 * callback over filter items is expected.
 */
package com.ss.android.lark.search.redesign.fragment.impl.message.filter

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.obralix.lark.platform.component.widget_biz_searchfilter.searchfilter.SearchFilterItem

/**
 * 重新加载筛选项
 */
object SearchFilterReloader: (SearchFilterItem) -> Unit {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    init {
        Covode.recordClassIndex(137712)
    }

    /**
     * Because the object holds no per-item state, one shared instance serves every item. Each call
     * just forwards to reload.
     */
    override fun invoke(t: SearchFilterItem) {
        if (PatchProxy.proxy(arrayOf(t), this, changeQuickRedirect, false, 316415).isSupported) {
            return
        }
        t.reload()
    }
}
