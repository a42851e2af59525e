package com.ss.android.lark.inline.ai.utils

import com.ss.android.lark.jxlh.R
import com.ss.android.lark.utils.LarkContext
import java.util.UUID

/** The inline AI's texts, task ids and input checks. */
object InlineAIStrings {
    fun getString(resId: Int): String = LarkContext.getApplication().getString(resId)

    /** The message shown for a failed task's status code. */
    fun getErrorMessage(code: Int): String = getString(R.string.Lark_Legacy_ErrorMessageTip) + " ($code)"

    fun getInlineAIStateError(code: Int): String = getErrorMessage(code)

    /** A new id for a task, unique on this device. */
    fun generateTaskId(): String = UUID.randomUUID().toString()

    fun isNumericOrLetters(c: Char): Boolean = c in '0'..'9' || c in 'a'..'z' || c in 'A'..'Z'
}
