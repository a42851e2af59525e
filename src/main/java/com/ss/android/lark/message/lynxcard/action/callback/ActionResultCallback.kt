package com.ss.android.lark.message.lynxcard.action.callback

import com.ss.android.lark.message.lynxcard.action.model.ActionErrorResult

/** Told how a card action ended when it ended badly (e.g. timed out). */
interface ActionResultCallback {
    fun onResult(result: ActionErrorResult)
}
