package com.ss.android.lark.parser.internal

import com.bytedance.lark.pb.basic.v1.Entity
import com.ss.android.lark.chat.entity.message.MessageInfo

/** Reads the messages of a server entity into the IM module's message infos. */
object FavoriteFragmentHost {
    /** The messages of the entity by id, each as a message info. */
    @JvmStatic
    fun getMessageInfoMapFromEntity(entity: Entity): Map<String, MessageInfo> =
        MessageEntityParser.parseMessageMapFromEntity(entity).mapValues { MessageInfo(it.value) }
}
