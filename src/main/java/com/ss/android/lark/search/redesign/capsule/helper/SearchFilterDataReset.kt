/*
 * Singleton callback that holds no captured state. Each invocation resets the SearchFilterData it
 * receives.
 */
package com.ss.android.lark.search.redesign.capsule.helper

import com.obralix.lark.platform.component.widget_biz_searchfilter.searchfilter.SearchFilterData

object SearchFilterDataReset : (SearchFilterData) -> Unit {
    override fun invoke(item: SearchFilterData) {
        item.reset()
    }
}
