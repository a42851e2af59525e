package com.ss.android.lark.mail.impl.compose.inlineai.entity

import com.ss.android.lark.inline.ai.api.ui.Operate

/** The buttons under an answer, by the type their Operate carries. */
enum class InlineAIOperateType(val type: String) {
    Replace("replace"),
    InsertBelow("insert_below"),
    Insert("insert"),
    Adjust("adjust"),
    Retry("retry"),
    Quit("quit"),
    Done("done");

    companion object {
        /** Null for an operate of no known type. */
        fun fromOperate(operate: Operate): InlineAIOperateType? = values().firstOrNull { it.type == operate.type }
    }
}
