/*
 * Stateless callback that accepts any SearchFilterData and leaves it untouched.
 * RelatedEntityFilterUpdater installs it as the replacement update callback.
 */
package com.ss.android.lark.search.redesign.capsule.helper

import com.obralix.lark.platform.component.widget_biz_searchfilter.searchfilter.SearchFilterData

/**
 * 空回调
 */
object RelatedEntityFilterNoOp : (SearchFilterData) -> Unit {
    override fun invoke(item: SearchFilterData) {
        // Do nothing
    }
}
