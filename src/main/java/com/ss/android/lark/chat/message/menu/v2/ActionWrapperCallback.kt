/*
 * Runs the wrapped action, then sets the panel's afterAnimation back to the no-op EmptyAction4.
 */
package com.ss.android.lark.chat.message.menu.v2

internal class ActionWrapperCallback(
    private val action: () -> Unit,
    private val outer: MessageActionPanel,
) : () -> Unit {
    override fun invoke() {
        action.invoke()
        outer.afterAnimation = EmptyAction4
    }
}
