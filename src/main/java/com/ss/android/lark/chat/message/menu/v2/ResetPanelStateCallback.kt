/*
 * Zeroes the panel offset, keeping the other panelState fields through copy.
 */
package com.ss.android.lark.chat.message.menu.v2

internal class ResetPanelStateCallback(private val outer: MessageActionPanel) : () -> Unit {
    override fun invoke() {
        outer.panelState = outer.panelState.copy(offset = 0f)
    }
}
