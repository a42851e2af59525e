/*
 * Forwards each offset and wrapper unchanged to the outer panel's updatePanelOffset.
 */
package com.ss.android.lark.chat.message.menu.v2

internal class UpdatePanelOffsetCallback(private val outer: MessageActionPanel) : (Float, PanelLayoutParams) -> Unit {
    override fun invoke(offset: Float, wrapper: PanelLayoutParams) {
        outer.updatePanelOffset(offset, wrapper)
    }
}
