package com.ss.android.lark.biz.im.api.extension.message

import com.ss.android.lark.biz.im.extension.message_action.MessageActionType

/** The order of a message menu's entries; a type left out is not shown. */
object MessageActionTypeGroups {
    private val DEFAULT = listOf(
        MessageActionType.ADD_REACTION, MessageActionType.REPLY, MessageActionType.REPLY_IN_THREAD,
        MessageActionType.FORWARD, MessageActionType.COPY, MessageActionType.COPY_URL_LINK,
        MessageActionType.MULTI_SELECT, MessageActionType.CHAT_PIN, MessageActionType.ADD_FLAG,
        MessageActionType.ADD_TO_FAVORITE, MessageActionType.DING, MessageActionType.ADD_STICKER,
        MessageActionType.IMAGE_TO_STICKER, MessageActionType.MUTE_PLAY_VIDEO, MessageActionType.TOGGLE_AUDIO_TO_TEXT,
        MessageActionType.TOGGLE_URL_PREVIEW, MessageActionType.BACK_TO_CHAT, MessageActionType.RECALL
    )

    /** The second experiment puts replying in a thread first. */
    private val EXP2 = listOf(MessageActionType.REPLY_IN_THREAD) + (DEFAULT - MessageActionType.REPLY_IN_THREAD)

    @JvmStatic
    fun defaultTypes(): List<MessageActionType> = DEFAULT

    @JvmStatic
    fun exp2Types(): List<MessageActionType> = EXP2
}
