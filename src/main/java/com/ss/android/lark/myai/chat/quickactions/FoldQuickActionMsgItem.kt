package com.ss.android.lark.myai.chat.quickactions

import com.ss.android.lark.chat.entity.keyboard.KeyboardItem
import com.ss.android.lark.myai.chat.MyAIQuickActionsController

/** The keyboard item that sends the input's quick action (with its parameters) through the controller. */
class FoldQuickActionMsgItem(val sender: MyAIQuickActionsController) : KeyboardItem {
    override fun getId(): String = "myai::quick::action::send"
}
