/*
 * Builds a protobuf Channel from a chat Channel, copying its id and mapping its type by its
 * number.
 */
package com.ss.android.lark.feed.service.impl

import com.ss.android.lark.chat.entity.Channel
import com.bytedance.lark.pb.basic.v1.Channel as PbChannel

/** Turns the feed's channels into the server's. */
internal object ClickListener {
    @JvmStatic
    fun toPbChannel(channel: Channel): PbChannel =
        PbChannel.Builder().id(channel.id).type(PbChannel.Type.fromValue(channel.type.number)).build()
}
