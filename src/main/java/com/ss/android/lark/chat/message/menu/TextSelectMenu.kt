/*
 * Shows a text selection popup over a message view and connects it to the shared SelectionManager.
 * On selection, the copy text is updated and the cell is given the selection position. A
 * SelectionCallback holding that selection is then installed, and the manager is made active
 * before the caller's action runs. Dismissing the popup clears the callback and resets the
 * manager, so the two listeners mark the start and end of one selection session.
 */
package com.ss.android.lark.chat.message.menu

import com.ss.android.lark.chat.chatwindow.biz.component.messagelist.render.cell.MessageCell
import com.ss.android.lark.chat.utils.SelectionManager
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.reaction.widget.utils.ReactionWidgetUtils
import com.ss.android.lark.utils.UIHelper
import com.ss.android.lark.widget.select.SelectPopup
import com.ss.android.lark.widget.select.SelectableView
import com.ss.android.lark.widget.select.SelectionInfo

object TextSelectMenu {
    @JvmStatic
    fun showSelectMenu(selectableView: SelectableView, cell: MessageCell?,
                       copyEnabled: Boolean, changeCopyTextAction: (CharSequence, Boolean) -> Unit,
                       onTextSelectedAction:()->Unit) {
        val popup = createPopup(selectableView, cell)
        // Measured once when the menu opens, so every later selection in this popup reuses this
        // horizontal screen offset.
        val screenX = getScreenX(selectableView)
        popup.setSelectionListener(object : SelectPopup.SelectionListener {
            override fun onSelected(info: SelectionInfo) {
                val text = info.text
                val startX = info.startX
                val startY = info.startY
                val endX = info.endX
                val endY = info.endY
                val startEdge = info.startEdge
                val editable = info.editable

                changeCopyTextAction(text, copyEnabled)

                // The cell gets only the start x, start y and end x; end y is not passed.
                cell?.setLocation(intArrayOf(startX, startY, endX))
                val selectionCallback = SelectionCallback(popup, cell, changeCopyTextAction,
                        startX, startY, endX, endY, startEdge, editable, screenX)

                SelectionManager.getInstance().setCallback(selectionCallback)
                SelectionManager.getInstance().setEditable(editable)
                SelectionManager.getInstance().setActive(true)

                // Runs last, after the manager is active with this selection's callback.
                onTextSelectedAction()
            }
        })

        popup.setDismissListener(object : SelectPopup.DismissListener {
            override fun onDismiss() {
                SelectionManager.getInstance().setCallback(null)
                SelectionManager.getInstance().reset()
            }
        })
        popup.show()
    }

    private fun createPopup(selectableView: SelectableView, cell: MessageCell?): SelectPopup {
        // A null cell passes a null activity to the builder.
        return SelectPopup.Builder(selectableView, cell?.activity)
                .setBackgroundColor(ReactionWidgetUtils.getColor(selectableView.context, R.color.primary_fill_default))
                .setCornerRadius(UIHelper.dp2px(15f).toFloat())
                .apply()
    }

    private fun getScreenX(selectableView: SelectableView): Int {
        val location = IntArray(2)
        selectableView.getLocationOnScreen(location)
        // Index 0 of the getLocationOnScreen output is the view's x coordinate on screen.
        return location[0]
    }
}
