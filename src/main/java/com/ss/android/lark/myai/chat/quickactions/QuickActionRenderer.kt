package com.ss.android.lark.myai.chat.quickactions

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.text.style.StyleSpan
import android.graphics.Typeface
import com.ss.android.lark.myai.chat.keyboardtop.KeyboardTopChips

/** Draws a quick action as text: its name in bold, then a chip for each parameter. */
class QuickActionRenderer {
    /** Marks the text of one parameter; its text is what the user put in, or the placeholder. */
    class ParamSpan(val key: String, val placeholder: String) : BackgroundColorSpan(CHIP_COLOR)

    /** A parameter's chip: the user's input, or the placeholder while there is none. */
    fun renderChip(item: KeyboardTopChips.Item, forEdittext: Boolean): SpannableStringBuilder {
        val text = item.userInput.ifEmpty { item.paramPlaceHolder }.ifEmpty { item.displayText }
        val chip = SpannableStringBuilder(text)
        chip.setSpan(ParamSpan(item.paramKey, item.paramPlaceHolder), 0, chip.length,
            if (forEdittext) Spanned.SPAN_EXCLUSIVE_INCLUSIVE else Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return SpannableStringBuilder(" ").append(chip)
    }

    /** The quick action's name followed by its chips. */
    fun renderContent(displayName: String, chips: CharSequence): SpannableStringBuilder {
        val content = SpannableStringBuilder(displayName)
        content.setSpan(StyleSpan(Typeface.BOLD), 0, content.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return content.append(chips)
    }

    companion object {
        private val CHIP_COLOR = Color.rgb(0xE1, 0xEA, 0xFF)
    }
}
