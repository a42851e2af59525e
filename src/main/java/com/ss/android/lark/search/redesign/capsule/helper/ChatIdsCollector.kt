/*
 * Suspending helper that turns the chat ids stored in a MessageChatFilter back into pick view data
 * through PickDataConverter.
 */
package com.ss.android.lark.search.redesign.capsule.helper

import com.ss.android.lark.search.impl.func.pick.util.PickDataConverter
import com.ss.android.lark.search.impl.func.pick.viewdata.BasePickViewData
import com.ss.android.lark.search.redesign.filter.MessageChatFilter

internal class ChatIdsCollector(private val filterData: MessageChatFilter) {
    suspend operator fun invoke(): List<BasePickViewData> {
        // toMutableList makes a new list, so the converter works on its own copy of the ids.
        return PickDataConverter.getPickViewDataByChatIds(filterData.getChatIds().toMutableList())
    }
}
