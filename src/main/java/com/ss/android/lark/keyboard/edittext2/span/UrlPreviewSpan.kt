package com.ss.android.lark.keyboard.edittext2.span

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan

/** A link shown in a text field as its page title; href is the link. */
class UrlPreviewSpan private constructor(val title: String, val href: String, val icon: String?) :
    ForegroundColorSpan(LINK_COLOR), InlineBlockSpan {

    /** The title marked with this span, to put into the field. */
    var spannable: CharSequence? = null
        private set

    class Builder(
        private val context: Context,
        private val title: String,
        private val url: String,
        private val iconRes: Int,
        private val icon: String?,
        private val tag: String?,
        private val extra: Any?
    ) {
        fun build(): UrlPreviewSpan = UrlPreviewSpan(title, url, icon).also { span ->
            span.spannable = SpannableString(title).apply { setSpan(span, 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
        }
    }

    companion object {
        private val LINK_COLOR = Color.rgb(0x33, 0x70, 0xFF)
    }
}
