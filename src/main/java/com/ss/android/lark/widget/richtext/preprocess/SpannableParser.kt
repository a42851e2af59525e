package com.ss.android.lark.widget.richtext.preprocess

import android.text.Spannable
import com.ss.android.lark.widget.light.span.RichTextSpan
import com.ss.android.lark.widget.richtext.RichTextElement
import com.ss.android.lark.widget.richtext.RichTextElementCreator

/**
 * Splits text into rich text elements: each range marked by a RichTextSpan gives that span's
 * element, and the text between them gives text elements.
 */
object SpannableParser {
    @JvmStatic
    fun parse(text: Spannable): List<RichTextElement> {
        val result = ArrayList<RichTextElement>()
        val spans = text.getSpans(0, text.length, RichTextSpan::class.java)
            .sortedBy { text.getSpanStart(it) }
        var position = 0
        for (span in spans) {
            val start = text.getSpanStart(span)
            if (start < position) continue
            if (start > position) {
                result.add(RichTextElementCreator.createTextElement(text.subSequence(position, start).toString()))
            }
            result.add(span.element)
            position = text.getSpanEnd(span)
        }
        if (position < text.length) {
            result.add(RichTextElementCreator.createTextElement(text.subSequence(position, text.length).toString()))
        }
        return result
    }
}
