package com.ss.android.lark.myai.chat.quickactions

import android.text.SpannableStringBuilder
import android.text.Spanned
import com.ss.android.lark.myai.chat.keyboardtop.KeyboardTopChips
import com.ss.android.lark.myai.chat.keyboardtop.KeyboardTopState

/** Builds and reads the text of a quick action in the input. */
object QuickActionSpanHelper {
    /** The quick action's name and a chip for each parameter to confirm, marked as a quick action. */
    fun buildSpanned(state: KeyboardTopState): SpannableStringBuilder {
        val renderer = QuickActionRenderer()
        val chips = SpannableStringBuilder()
        state.params.forEach { param ->
            chips.append(renderer.renderChip(
                KeyboardTopChips.Item(
                    displayText = param.key,
                    isSelected = false,
                    scene = "",
                    paramKey = param.key,
                    paramName = param.key,
                    paramPlaceHolder = param.defaultText.takeUnless { it.isNullOrEmpty() } ?: param.key,
                    userInput = param.inputText,
                    mainPrompt = state.quickAction.mdisplay_name.orEmpty()
                ),
                forEdittext = true
            ))
        }
        val text = renderer.renderContent(state.quickAction.mdisplay_name.orEmpty(), chips)
        text.setSpan(QuickActionSpan(text.toString()), 0, text.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        return text
    }

    /** Each parameter chip's key and what the user put in it ("" while it shows its placeholder). */
    fun extractParams(text: Spanned): LinkedHashMap<String, CharSequence> {
        val params = LinkedHashMap<String, CharSequence>()
        text.getSpans(0, text.length, QuickActionRenderer.ParamSpan::class.java)
            .sortedBy { text.getSpanStart(it) }
            .forEach { span ->
                val value = SpannableStringBuilder(text, text.getSpanStart(span), text.getSpanEnd(span))
                params[span.key] = if (value.toString() == span.placeholder) "" else value
            }
        return params
    }

    fun toPlainText(text: CharSequence): String = text.toString()
}
