/*
 * Connects a SelectPopup to SelectionManager's callback. Handles are hidden while a selection
 * change runs and shown again when it ends. Location updates go to the popup, and dismissal is
 * posted as a DismissRunnable through UICallbackExecutor. The constructor coordinates are the
 * selection captured when text was first selected, kept so it can be read back later.
 */
package com.ss.android.lark.chat.message.menu

import com.norriren.framework.callback.UICallbackExecutor
import com.ss.android.lark.chat.chatwindow.biz.component.messagelist.render.cell.MessageCell
import com.ss.android.lark.chat.utils.SelectionManager
import com.ss.android.lark.chat.utils.SelectionState
import com.ss.android.lark.widget.select.SelectPopup

class SelectionCallback(private val popup: SelectPopup,
                        private val cell: MessageCell?,
                        private val changeCopyTextAction:(CharSequence, Boolean)->Unit,
                        private val startX: Int, private val startY: Int,
                        private val endX: Int, private val endY: Int,
                        private val startEdge: Boolean, private val editable: Boolean,
                        private val screenX: Int) : SelectionManager.Callback {

    override fun scheduleDismiss() {
        // Dismissal is handed to UICallbackExecutor rather than done directly inside this call.
        UICallbackExecutor.post(DismissRunnable(popup, cell, changeCopyTextAction))
    }

    override fun onSelectionStart() {
        popup.hideHandles()
    }

    override fun onSelectionEnd() {
        popup.showHandles()
    }

    // useStored returns the selection captured when the menu was opened, otherwise the popup's current one
    override fun getSelectionInfo(useStored: Boolean): SelectionState? {
        if (useStored) {
            return SelectionState(startX, startY, endX, endY, startEdge, editable, screenX)
        }
        val info = popup.getSelectionInfo() ?: return null
        // The live selection still uses the screenX measured when the menu was built. If the popup
        // has no selection, the result is null.
        return SelectionState(info.startX, info.startY, info.endX, info.endY,
                info.startEdge, info.editable, screenX)
    }

    override fun setLocation(location: IntArray) {
        popup.setLocation(location)
    }
}
