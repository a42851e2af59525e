/*
 * Gives the drag controller its data by reading it from ChatPinListFragment on each call: the chat
 * view model's pinListViewModel and the fragment's reorderModel. Either value can be null, so
 * callers have to handle a missing model.
 */
package com.ss.android.lark.chat.chatwindow.chat.newstruct.list.view

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.chat.chatwindow.chat.newstruct.common.model.viewmodel.universal.list.PinListViewModel
import com.ss.android.lark.chat.chatwindow.chat.newstruct.list.model.ReorderModel
import com.ss.android.lark.chat.chatwindow.chat.newstruct.list.view.drag.PinDragController

class FragmentPinModelProvider(private val fragment: ChatPinListFragment) : PinDragController.PinModelProvider {

    override fun getChatViewModel(): PinListViewModel? {
        // Only this getter goes through PatchProxy. A supported result is returned before the
        // fragment is read.
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 154456)
        if (result.isSupported) return result.result as PinListViewModel?
        return fragment.chatViewModel?.pinListViewModel
    }

    override fun getReorderModel(): ReorderModel? {
        return fragment.reorderModel
    }

    companion object {
        @JvmField
        var changeQuickRedirect : ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(77548)
        }
    }
}
