/*
 * Blocks multi-select when the context disables it, and otherwise rejects actions whose type
 * ordinal is in a fixed exclusion set.
 */
package com.ss.android.lark.myai.chat

import com.ss.android.lark.biz.im.api.extension.message.MessageAction
import com.ss.android.lark.biz.im.api.extension.message.MultiSelectContext
import com.ss.android.lark.biz.im.api.extension.message.MultiSelectFilter

/**
 * MyAi会话内的多选过滤：
 * - 多选上下文不可用时不支持多选
 * - 类型为 10、20、25 的消息不支持多选
 */
class MyAIMultiSelectFilter : MultiSelectFilter {

    private val excludedActionTypes = setOf(
        10,
        20,
        25,
    )

    override fun canSelect(action: MessageAction, multiSelectContext: MultiSelectContext): Boolean {
        if (!multiSelectContext.isEnabled) {
            return false
        }
        // Matches on the enum ordinal, so reordering the type enum changes which actions are
        // excluded.
        return !(excludedActionTypes.contains(action.type.ordinal))
    }
}
