/*
 * Loads a new action list and selected-text location into the panel, then shows it.
 */
package com.ss.android.lark.chat.message.menu.v2

import com.ss.android.lark.chat.message.menu.v2.adapter.entity.MessageActionItem
import com.ss.android.lark.chat.utils.SelectedTextLocationInfo

internal class ShowActionsCallback(
    private val outer: MessageActionPanel,
    private val messageActionList: List<MessageActionItem>,
    private val selectedTextLocationInfo: SelectedTextLocationInfo,
) : () -> Unit {
    override fun invoke() {
        // The panel is shown only after actions and selected text are both set.
        outer.partialActionAdapter.resetAll(messageActionList)
        outer.updateActions(messageActionList)
        outer.updateSelectedText(selectedTextLocationInfo)
        outer.showPanel(true, { })
    }
}
