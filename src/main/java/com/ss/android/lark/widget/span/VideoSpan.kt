package com.ss.android.lark.widget.span

import android.content.Context
import android.widget.EditText

/** A video in a text field, shown as a label with its text and link. */
class VideoSpan(
    private val context: Context,
    private val displayContent: CharSequence?,
    private val link: CharSequence?,
    private val editText: EditText?
) : LabelSpan() {
    override fun label(): CharSequence = listOfNotNull(displayContent, link).filter { it.isNotEmpty() }.joinToString(" ")
}
