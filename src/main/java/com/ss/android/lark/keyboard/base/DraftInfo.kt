package com.ss.android.lark.keyboard.base

import com.ss.android.lark.biz.im.api.extension.keyboard.inputstate.InputState

/** The draft an input state continues: its text (or the id of the message it replies to). */
class DraftInfo(val content: String?) {
    companion object : InputState.Key<DraftInfo>
}
