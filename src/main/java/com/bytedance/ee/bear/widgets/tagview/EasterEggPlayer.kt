package com.bytedance.ee.bear.widgets.tagview

import com.ss.android.lark.jxlh.R
import com.ss.android.lark.utils.LarkContext

/** The tags of a member's name: its organisation tag, else "External" for an external member. */
object EasterEggPlayer {
    @JvmStatic
    fun createLabels(organizationTag: String?, isExternal: Boolean, showTags: Boolean): List<String> = when {
        !showTags -> emptyList()
        !organizationTag.isNullOrEmpty() -> listOf(organizationTag)
        isExternal -> listOf(LarkContext.getApplication().getString(R.string.Doc_Widget_External))
        else -> emptyList()
    }
}
