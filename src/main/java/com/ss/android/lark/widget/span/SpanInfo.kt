package com.ss.android.lark.widget.span

/** What a span of rich text shows, beyond its plain text. Infos are equal when their text is. */
open class SpanInfo(var text: CharSequence? = null) {
    override fun hashCode(): Int = text?.toString().hashCode()

    override fun equals(other: Any?): Boolean =
        other is SpanInfo && text?.toString() == other.text?.toString()
}
