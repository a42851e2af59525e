/*
 * Sorts file groups ascending by the order value that the view model's category config manager
 * returns for each group's category.
 */
package com.bytedance.ee.android.file.picker.lib.v2.ui.main

import com.bytedance.ee.android.file.picker.lib.v2.data.entity.GroupEntity
import kotlin.comparisons.compareValues

class GroupOrderComparator(private val viewModel: FilePickerViewModel) : Comparator<GroupEntity> {
    override fun compare(o1: GroupEntity, o2: GroupEntity): Int {
        return compareValues(
            viewModel.mCategoryConfigManager.getConfig(o1.category).order,
            viewModel.mCategoryConfigManager.getConfig(o2.category).order
        )
    }
}
