package com.ss.android.lark.utils

/** Text as it goes to the clipboard: non-breaking spaces become plain spaces. */
object ClipboardTextUtils {
    @JvmStatic
    fun format(text: CharSequence?): String = text?.toString()?.replace('\u00A0', ' ') ?: ""
}
