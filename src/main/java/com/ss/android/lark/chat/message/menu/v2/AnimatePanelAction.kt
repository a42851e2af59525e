/*
 * Animates the selected panel open from offset 0 to the stored panelState offset over 250 ms, with
 * empty callbacks.
 */
package com.ss.android.lark.chat.message.menu.v2

internal class AnimatePanelAction(private val outer: MessageActionPanel) : () -> Unit {
    override fun invoke() {
        outer.animatePanel(outer.panelState.selectedIndex, isShow = true, startOffset = 0f, endOffset = outer.panelState.offset, duration = 250,
            holdAction = { },
            afterAction = { }
        )
    }
}
