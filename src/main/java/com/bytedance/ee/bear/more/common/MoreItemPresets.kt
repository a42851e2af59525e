package com.bytedance.ee.bear.more.common

import com.bytedance.ee.bear.more.protocol3.MoreItem

/** Items that stand for a state rather than an action. */
object MoreItemPresets {
    /** Stands in place of the original's actions when a shortcut's original is gone. */
    @JvmStatic
    fun originalUnavailableItem() = MoreItem("original_unavailable")
}
