package com.ss.android.lark.biz.im.api.extension.message

import com.ss.android.lark.biz.im.extension.message_action.MessageAction

/** Says which message actions stay usable while messages are multi-selected. */
interface MultiSelectFilter {
    fun canSelect(action: MessageAction, multiSelectContext: MultiSelectContext): Boolean
}
