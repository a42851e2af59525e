package com.ss.android.lark.mine.impl.info.edit_customfield

import com.ss.android.lark.mine.impl.info.v2.MineDependencies

/** How a custom field's value is shown: its title, else its link. */
object CustomFieldTextUtils {
    @JvmStatic
    fun getDisplayText(item: CustomFieldHelper.Item, dependencies: MineDependencies): String =
        item.title?.takeIf { it.isNotEmpty() } ?: item.url ?: ""
}
