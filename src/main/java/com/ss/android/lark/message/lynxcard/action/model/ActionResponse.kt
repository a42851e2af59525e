package com.ss.android.lark.message.lynxcard.action.model

/**
 * What the server answered to a card action: its status (1 the card will be updated, 2 failed,
 * others done), the toast it asks to show (code is the toast's type) and extra tracking data.
 */
class ActionResponse(
    val status: Int,
    val actionError: ActionErrorResult?,
    val extra: Map<String, String>
)
