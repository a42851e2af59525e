package com.ss.android.lark.sticker.dto

import com.ss.android.lark.chat.entity.sticker.Sticker

/** What uploading sticker images gave: the stickers made, and the keys of the uploaded images. */
class StickerUploadResult(val stickers: List<Sticker>, val imageKeys: List<String>)
