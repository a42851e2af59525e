/*
 * Hands the drag controller the fragment's current pinCardAdapter. It is read at each call, so a
 * replaced adapter is picked up, and the value may be null.
 */
package com.ss.android.lark.chat.chatwindow.chat.newstruct.list.view

import com.bytedance.covode.number.Covode
import com.ss.android.lark.chat.chatwindow.chat.newstruct.list.view.drag.PinDragController

class FragmentPinViewProvider(private val fragment: ChatPinListFragment) : PinDragController.PinViewProvider {

    override fun getPinAdapter(): PinCardAdapter?
        = fragment.pinCardAdapter

    companion object {
        init {
            Covode.recordClassIndex(77547)
        }
    }
}
