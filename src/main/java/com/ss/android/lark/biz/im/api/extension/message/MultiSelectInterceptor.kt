package com.ss.android.lark.biz.im.api.extension.message

import com.ss.android.lark.chat.item.MessageItem

/** Asked before a message is added to a multi-selection. */
interface MultiSelectInterceptor {
    /** True blocks selecting the item. */
    fun checkMultiSelectBlocked(item: MessageItem<*>): Boolean
}
