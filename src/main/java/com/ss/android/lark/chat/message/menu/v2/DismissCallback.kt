/*
 * Tells the keyboard context of dismissal; does nothing if it is null.
 */
package com.ss.android.lark.chat.message.menu.v2

internal class DismissCallback(private val outer: MessageActionPanel) : () -> Unit {
    override fun invoke() {
        outer.keyboardContext?.onDismiss()
    }
}
