package com.ss.android.lark.sticker.dto

import com.ss.android.lark.chat.entity.sticker.Sticker

/** A sticker as a list shows it: the sticker and its local image file, when there is one. */
class UISticker {
    var sticker: Sticker? = null
    var filePath: String? = null
}
