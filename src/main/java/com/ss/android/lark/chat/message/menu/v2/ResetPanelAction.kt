/*
 * Callback that calls reset on the owning MessageActionPanel when invoked.
 */
package com.ss.android.lark.chat.message.menu.v2

internal class ResetPanelAction(private val outer: MessageActionPanel) : () -> Unit {
    override fun invoke() {
        outer.reset()
    }
}
