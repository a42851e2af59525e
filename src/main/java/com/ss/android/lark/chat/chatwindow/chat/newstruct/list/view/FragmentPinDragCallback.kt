/*
 * Keeps ChatPinListFragment.isDragging in step with a drag. It sets the flag to true when a drag
 * starts and to false when the item is dropped, and ignores the positions passed in.
 */
package com.ss.android.lark.chat.chatwindow.chat.newstruct.list.view

import com.bytedance.covode.number.Covode
import com.ss.android.lark.chat.chatwindow.chat.newstruct.list.view.drag.PinDragController

class FragmentPinDragCallback(private val fragment: ChatPinListFragment) : PinDragController.PinDragCallback {

    override fun onDragStarted(position: Int) {
        fragment.isDragging = true
    }

    override fun onDragDropped(fromPosition: Int, toPosition: Int) {
        fragment.isDragging = false
    }

    companion object {
        init {
            Covode.recordClassIndex(77549)
        }
    }
}
