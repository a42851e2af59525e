package com.ss.android.lark.sticker.impl

import com.ss.android.lark.chat.entity.sticker.Sticker

/** Turns the server's stickers into the app's, keeping their order as their position. */
internal object KeyboardContext {
    @JvmStatic
    fun toStickers(pbStickers: List<com.bytedance.lark.pb.basic.v1.Sticker>?): MutableList<Sticker> {
        val stickers = ArrayList<Sticker>()
        pbStickers?.forEachIndexed { index, pb ->
            stickers.add(Sticker(pb.sticker_id, pb.origin_image_key, pb.width ?: 0, pb.height ?: 0, index))
        }
        return stickers
    }
}
