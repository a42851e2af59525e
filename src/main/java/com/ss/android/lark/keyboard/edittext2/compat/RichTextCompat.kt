package com.ss.android.lark.keyboard.edittext2.compat

import android.text.SpannableStringBuilder
import android.widget.EditText
import com.ss.android.lark.widget.richtext.RichText
import com.ss.android.lark.widget.richtext.RichTextElementCreator

/** Reads a text field's content as rich text. */
object RichTextCompat {
    private const val ZWSP = '\u200b'

    /**
     * The field's content as rich text: its lines and the elements its spans stand for, the
     * zero-width marks left out; null when the field holds no text.
     */
    @JvmStatic
    fun toRichText(editText: EditText): RichText? {
        val content = SpannableStringBuilder(editText.text ?: return null)
        for (i in content.length - 1 downTo 0) {
            if (content[i] == ZWSP) content.delete(i, i + 1)
        }
        if (content.isBlank()) return null
        val elements = RichTextElementCreator.parseRichText(content)
        val richText = RichText()
        val ids = elements.indices.map { it.toString() }
        richText.elementIds = ids.toMutableList()
        richText.elements = LinkedHashMap(ids.zip(elements).toMap())
        richText.innerText = content.toString()
        return richText
    }
}
