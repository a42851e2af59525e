package com.ss.android.lark.myai.chat.quickactions

import android.text.SpannableStringBuilder
import com.ss.android.lark.chat.entity.keyboard.KeyboardItem
import com.ss.android.lark.myai.chat.MyAIQuickActionsController
import com.ss.android.lark.myai.chat.keyboardtop.KeyboardTopState
import com.ss.android.lark.widget.richtext.RichTextCreator

/** The keyboard item that sends the input's quick action (with its parameters) through the controller. */
class FoldQuickActionMsgItem(val sender: MyAIQuickActionsController) : KeyboardItem {
    override fun getId(): String = "myai::quick::action::send"

    /** Sends the input's text as the quick action of the state, with the parameters filled in the text. */
    fun send(text: CharSequence, state: KeyboardTopState) {
        state.setSpannable(SpannableStringBuilder(text))
        sender.sendRichTextWithState(RichTextCreator.fromPlainText(state.prepareSpannableForSend().toString()), state)
    }
}
