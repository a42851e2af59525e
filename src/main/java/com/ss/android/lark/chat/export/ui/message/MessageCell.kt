package com.ss.android.lark.chat.export.ui.message

import android.view.View
import android.view.ViewGroup

/**
 * One kind of cell in a message list: its content type C, view holder type H and the context X it
 * is bound in. The list shows a message's content through the first cell that accepts it.
 */
abstract class MessageCell<C, H, X> {
    /** Whether the cell shows this content (none by default). */
    open fun accepts(content: Any?): Boolean = false

    /** The view of the cell's content in a row of the list. */
    open fun createView(parent: ViewGroup): View = View(parent.context)

    /** Shows the content on the view that [createView] made. */
    open fun bind(view: View, content: C) {}
}
