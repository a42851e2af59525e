package com.ss.android.lark.chat.chatwindow.chat.newstruct.add.confirm.entity

import com.bytedance.lark.pb.im.v1.UrlChatPinInfo

/** Turns a confirmed url pin into its part of the create request, keyed by [tempId]. */
class ConfirmPinConverter(private val tempId: String, private val entity: ConfirmPinEntity) {
    fun convert(): UrlChatPinInfo = UrlChatPinInfo.Builder()
        .temp_id(tempId)
        .url(entity.hangPoint?.url)
        .title(entity.title)
        .icon_key(entity.icon?.let { it.udIconKey ?: it.netIconKey })
        .build()
}
