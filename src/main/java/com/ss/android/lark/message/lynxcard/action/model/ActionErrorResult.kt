package com.ss.android.lark.message.lynxcard.action.model

/** A toast or failure of a card action: its code, the message to show, and the message it concerns. */
class ActionErrorResult(val code: Int, val message: String?, val messageId: String? = null)
