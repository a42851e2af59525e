package com.bytedance.ee.bear.list.sort

import com.bytedance.ee.bear.list.recent.RecentSort
import com.ss.android.lark.utils.UIHelper

/**
 * The label of a list's sort, e.g. "Last modified"; empty for a sort type the list lacks.
 */
object SortDescriptionFormatter {
    @JvmStatic
    fun getSortDescription(scene: SortScene, sortType: Int, sortOrder: Boolean): String {
        val sort = when (scene) {
            SortScene.RecentSort, SortScene.SubordinateSort -> RecentSort.values().firstOrNull { it.rank == sortType }
        } ?: return ""
        return UIHelper.getString(sort.resId)
    }
}
