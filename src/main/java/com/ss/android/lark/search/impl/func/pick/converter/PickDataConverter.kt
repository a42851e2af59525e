package com.ss.android.lark.search.impl.func.pick.converter

import com.ss.android.lark.chat.entity.chat.Chat
import com.ss.android.lark.search.impl.func.pick.viewdata.BasePickViewData
import com.ss.android.lark.search.impl.func.pick.viewdata.PickChatViewData

/**
 * Turns the chat ids that a filter keeps back into picker items. The filter keeps no names, so
 * an item is named by its id until the picker loads the chat.
 */
object PickDataConverter {
    @JvmStatic
    fun fromChatIds(chatIds: List<String>): List<BasePickViewData> =
        chatIds.map { PickChatViewData(it, it, null, Chat.Type.GROUP, null) }

    @JvmStatic
    fun getPickViewDataByChatIds(chatIds: List<String>): List<BasePickViewData> = fromChatIds(chatIds)

    @JvmStatic
    fun loadChatViewData(chatIds: List<String>): List<BasePickViewData> = fromChatIds(chatIds)
}
