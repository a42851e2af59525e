package com.ss.android.lark.chat.chatwindow.chat.newstruct.add.confirm.view

/** Helpers of the pin-confirm page. */
object ConfirmPinViewUtils {
    /** [text] cut to [max] characters, with an ellipsis where it was cut. */
    @JvmStatic
    fun ellipsize(text: String, max: Int): String = if (text.length <= max) text else text.take(max) + "…"
}
