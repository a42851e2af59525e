/*
 * Declares the editing operations for the inline AI input field: mention and URL insertion,
 * keeping selections aligned to inline blocks, building quick-action content, and reading the text
 * back out as a value.
 */
package com.ss.android.lark.inline.ai.ui.view

import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.widget.EditText
import com.ss.android.lark.inline.ai.api.ui.TextContentList

interface InlineEditTextFunction : TextWatcher {
    fun adjustSelection(et: EditText, start: Int, end: Int)
    fun buildContent(content: TextContentList): SpannableStringBuilder?
    fun insertUsers(et: EditText, result: String)
    fun insertUrl(et: EditText, url: String, defaultTitle: String)
    fun getTextValue(et: EditText): Any?
    fun insertMentionTrigger(et: EditText)
    fun setContentList(content: TextContentList?)
}
