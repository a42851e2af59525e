/*
 * Runnable that closes the selection popup, clears the cell's selection location and resets the
 * copy text to empty with copying disabled.
 */
package com.ss.android.lark.chat.message.menu

import com.ss.android.lark.chat.chatwindow.biz.component.messagelist.render.cell.MessageCell
import com.ss.android.lark.widget.select.SelectPopup

class DismissRunnable(private val popup: SelectPopup, private val cell: MessageCell?, private val changeCopyTextAction: (CharSequence, Boolean) -> Unit) : Runnable {
    override fun run() {
        popup.dismiss()
        cell?.setLocation(null)
        changeCopyTextAction.invoke("", false)
    }
}
