package com.ss.android.lark.keyboard.base

import com.ss.android.lark.biz.im.api.extension.keyboard.inputstate.InputState

/** The sent message that an input state re-edits. */
class ReEditInfo(val messageId: String) {
    companion object : InputState.Key<ReEditInfo>
}
