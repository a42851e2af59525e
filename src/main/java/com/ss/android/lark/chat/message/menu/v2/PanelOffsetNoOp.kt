package com.ss.android.lark.chat.message.menu.v2

/**
 * An offset callback that ignores both the offset and the wrapper.
 */
internal object PanelOffsetNoOp : (Float, PanelLayoutParams) -> Unit {
    override fun invoke(offset: Float, wrapper: PanelLayoutParams) {}
}
