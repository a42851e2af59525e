package com.bytedance.ee.bear.more.common

import com.bytedance.ee.bear.more.protocol3.MoreItem

/** Items shared by the lists' menus. */
object MoreCommon {
    /** Stands in place of a document's actions when they are restricted for the user. */
    @JvmStatic
    fun restrictedActionsItem() = MoreItem("restricted_actions")
}
