package com.ss.android.lark.myai.chat.quickactions

import android.text.style.CharacterStyle
import android.text.TextPaint
import com.ss.android.lark.statistics.extensions.StatisticsEvent

/**
 * Marks the input's text as a quick action to send: text is the quick action's text, and onEvent
 * hears what the user does with it (reported as statistics events).
 */
class QuickActionSpan(val text: String = "", val onEvent: ((StatisticsEvent) -> Unit)? = null) : CharacterStyle() {
    override fun updateDrawState(tp: TextPaint) {
    }
}
