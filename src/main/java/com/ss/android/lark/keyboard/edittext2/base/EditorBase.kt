package com.ss.android.lark.keyboard.edittext2.base

import android.content.Context
import android.text.SpannableStringBuilder
import android.widget.EditText

/**
 * Puts one kind of content (an image, a video...) into a text field: as a placeholder text with
 * its display span, then marked with the span that carries its rich text element.
 */
abstract class EditorBase<T> {
    lateinit var editText: EditText
        private set

    val context: Context
        get() = editText.context

    fun attach(editText: EditText) {
        this.editText = editText
    }

    /** Appends the data's placeholder (text and display spans); pos is where it goes in the field. */
    abstract fun SpannableStringBuilder.appendPlaceholder(data: T, pos: Int)

    /** Marks the placeholder from offset to end (length) with the data's rich text span. */
    abstract fun applySpan(data: T, text: SpannableStringBuilder, offset: Int, length: Int)

    /** Inserts the data at the cursor. */
    fun insert(data: T) {
        val position = editText.selectionStart.coerceAtLeast(0)
        val builder = SpannableStringBuilder()
        builder.appendPlaceholder(data, position)
        if (builder.isEmpty()) return
        applySpan(data, builder, 0, builder.length)
        editText.text.insert(position, builder)
    }
}
