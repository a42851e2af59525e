package com.ss.android.lark.myai.chat.keyboardtop

import android.text.SpannableStringBuilder
import com.ss.android.lark.myai.chat.quickactions.QuickActionSpanHelper
import com.ss.android.lark.pb.office_ai.QuickAction

/**
 * A quick action that waits in the input for the user to fill in its parameters: the ones it
 * needs confirmed, each with its default and what the user typed.
 */
class KeyboardTopState(val quickAction: QuickAction) {
    class Param(val key: String, val defaultText: String) {
        var inputText: String = ""
    }

    val params: List<Param> = quickAction.mparam_details.filter { it.mneed_confirm == true }
        .map { Param(it.mname.orEmpty(), it.mdefault_.orEmpty()) }

    var spannable: SpannableStringBuilder? = null
        private set

    fun buildSpannedText(): SpannableStringBuilder = QuickActionSpanHelper.buildSpanned(this)

    fun setSpannable(spannable: SpannableStringBuilder) {
        this.spannable = spannable
    }

    /** The text to send: what the input holds, with the parameters the user filled in taken into params. */
    fun prepareSpannableForSend(): SpannableStringBuilder {
        val text = spannable ?: buildSpannedText()
        val filled = QuickActionSpanHelper.extractParams(text)
        params.forEach { param -> filled[param.key]?.let { param.inputText = it.toString() } }
        return text
    }
}
