package com.ss.android.lark.myai.chat.quickactions

import com.ss.android.lark.myai.chat.keyboardtop.KeyboardTopState
import com.ss.android.lark.widget.richtext.RichText

/** Sends what the input holds as a My AI message: plain text, or a quick action with its parameters. */
interface QuickActionSender {
    fun sendRichText(text: RichText)

    fun sendRichTextWithState(text: RichText, state: KeyboardTopState)
}
