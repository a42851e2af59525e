package com.ss.android.lark.keyboard.edittext2.edittors.richText

import android.text.SpannableStringBuilder
import com.ss.android.lark.keyboard.edittext2.base.ClassSupplier
import com.ss.android.lark.keyboard.edittext2.base.ClassSupplierImpl
import com.ss.android.lark.keyboard.edittext2.base.EditorBase

/** The field's text itself: put in as is, and read back as plain text. */
open class RichTextEditor : EditorBase<CharSequence>() {

    override fun SpannableStringBuilder.appendPlaceholder(data: CharSequence, pos: Int) {
        append(data)
    }

    override fun applySpan(data: CharSequence, text: SpannableStringBuilder, offset: Int, length: Int) {
        // Text needs no element span: it is its own rich text.
    }

    /**
     * The text from start to end as the user reads it: the zero-width marks that carry spans (the
     * voice cursor, placeholders) left out.
     */
    fun getPlainText(start: Int, end: Int): String {
        val text = editText.text ?: return ""
        val from = start.coerceIn(0, text.length)
        val to = end.coerceIn(from, text.length)
        return text.subSequence(from, to).toString().replace(ZWSP, "")
    }

    companion object {
        private const val ZWSP = "\u200b"

        @JvmField
        val SUPPLIER: ClassSupplier<RichTextEditor> = ClassSupplierImpl(RichTextEditor::class.java)
    }
}
