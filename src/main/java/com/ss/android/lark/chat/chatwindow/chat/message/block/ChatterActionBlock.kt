package com.ss.android.lark.chat.chatwindow.chat.message.block

import com.ss.android.lark.chat.chatwindow.biz.component.messagelist.render.cell.MessageCell
import com.ss.android.lark.chat.core.api.ChatCoreApi
import com.ss.android.lark.chat.entity.chatter.Chatter
import com.ss.android.lark.chat.utils.PanelWrapper
import com.ss.android.lark.dto.chat.ProfileSource

/** What a tap on a chatter's name in a message does: opens the chatter's profile. */
class ChatterActionBlock(private val cell: MessageCell) {
    fun onChatterClick(chatter: Chatter) {
        val source = ProfileSource.Builder().chatterId(chatter.id).source(2)
            .scene(PanelWrapper.getProfileScene(cell.getChat())).build()
        ChatCoreApi.getDependency().profileDependency.openProfile(cell.context, source)
    }
}
