/*
 * Turns each map of pin pieces delivered to this LiveData Observer into the full list that
 * ChatPinListFragment shows. buildPinList adds the more, placeholder, filter, empty and chat
 * models in that order. It then merges them with the flattened pins through PinProcessor and
 * passes the result to fragment.updatePins. Each model goes through addToList, which records the
 * list with ListMonitor first.
 */
package com.ss.android.lark.chat.chatwindow.chat.newstruct.list.view

import androidx.lifecycle.Observer
import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.chat.chatwindow.chat.newstruct.common.entity.PinVO
import com.ss.android.lark.chat.chatwindow.chat.newstruct.common.entity.process.PinProcessor
import com.ss.android.lark.chat.chatwindow.chat.newstruct.common.model.PinPieceViewModelFactory
import com.ss.android.lark.chat.chatwindow.chat.newstruct.common.model.viewmodel.item.PinChatModel
import com.ss.android.lark.chat.chatwindow.chat.newstruct.common.model.viewmodel.item.PinEmptyModel
import com.ss.android.lark.chat.chatwindow.chat.newstruct.common.model.viewmodel.item.PinFilterModel
import com.ss.android.lark.chat.chatwindow.chat.newstruct.common.model.viewmodel.item.PinMoreModel
import com.ss.android.lark.chat.chatwindow.chat.newstruct.common.model.viewmodel.item.PinPlaceholderModel
import com.ss.android.lark.chat.chatwindow.chat.newstruct.list.model.ChatViewModel
import com.ss.android.lark.chat.chatwindow.chat.newstruct.list.model.ReorderModel
import com.ss.android.lark.chat.entity.chat.Chat
import com.ss.android.lark.monitor.collection.ListMonitor

class PinListObserver<T: Any?>(private val fragment: ChatPinListFragment,
                               private val chatViewModel: ChatViewModel,
                               private val reorderModel: ReorderModel,
                               private val chat: Chat): Observer<T> {

    fun buildPinList(map: Map<PinPieceViewModelFactory.IPinPieceViewModelCreator.PieceType, List<PinVO>>) {
        if (PatchProxy.proxy(arrayOf(map), this, changeQuickRedirect, false, 154472).isSupported) return
        val list = arrayListOf<Any>()
        // hasMorePins falls back to false when pinListViewModel is null, so the more item is still
        // added and marked as having no more pins.
        addToList(list, PinMoreModel(chatViewModel.pinListViewModel?.hasMorePins() ?: false))
        addToList(list, PinPlaceholderModel(3))
        addToList(list, PinFilterModel(fragment.isPinFilterActive()))
        addToList(list, PinEmptyModel(fragment.isPinFilterActive()))
        // Uses the latest chat from reorderModel.chatLiveData and falls back to the constructor's
        // chat while that LiveData holds no value.
        addToList(list, PinChatModel(reorderModel.chatLiveData.value ?: chat, true, true))
        val pinList: List<PinVO> = PinProcessor.merge(PinProcessor.flatten(map), list)
        fragment.updatePins(pinList)
    }

	@Suppress("UNCHECKED_CAST")
    override fun onChanged(t: T) {
		// The cast only checks that the value is a Map. A value that is not a Map throws
		// ClassCastException, and null fails too because the target type is non-null.
		buildPinList(t as Map<PinPieceViewModelFactory.IPinPieceViewModelCreator.PieceType, List<PinVO>>)
    }

    companion object {
        @JvmField
        var changeQuickRedirect : ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(77555)
        }

        @JvmStatic
        fun addToList(list: ArrayList<Any>, o: Any): Boolean {
            val result = PatchProxy.proxy(arrayOf(list, o), null, changeQuickRedirect, true, 154471)
            if (result.isSupported) {
                return result.result as Boolean
            }
            // ListMonitor.record sees the list before the new item is added. Unless the proxy
            // supplies its own result, the Boolean returned is ArrayList.add's, which is always
            // true.
            ListMonitor.record(list, null)
            return list.add(o)
        }
    }

}
