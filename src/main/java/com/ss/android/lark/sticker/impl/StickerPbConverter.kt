/*
 * Maps each app sticker to a protobuf sticker in the same order, copying only the id, original
 * image key, width and height.
 */
package com.ss.android.lark.sticker.impl

import com.ss.android.lark.chat.entity.sticker.Sticker

/** Turns the app's stickers into the server's. */
internal object StickerPbConverter {
    @JvmStatic
    fun toPbStickers(stickers: List<Sticker>): List<com.bytedance.lark.pb.basic.v1.Sticker> =
        stickers.map {
            com.bytedance.lark.pb.basic.v1.Sticker.Builder()
                .sticker_id(it.stickerId)
                .origin_image_key(it.originImageKey)
                .width(it.width)
                .height(it.height)
                .build()
        }
}
