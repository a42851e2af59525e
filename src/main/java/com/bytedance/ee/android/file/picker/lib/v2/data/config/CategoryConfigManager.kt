package com.bytedance.ee.android.file.picker.lib.v2.data.config

import javax.inject.Inject

/** The picker's categories in the order their groups are shown; an unknown category comes last. */
class CategoryConfigManager @Inject constructor() {
    class CategoryConfig(val order: Int)

    private val categories = listOf("document", "image", "video", "audio", "other")

    fun getConfig(category: String): CategoryConfig =
        CategoryConfig(categories.indexOf(category).takeIf { it >= 0 } ?: categories.size)
}
