package com.ss.android.lark.sticker.dto

import com.ss.android.lark.chat.entity.sticker.Sticker

/** One page of the user's custom stickers, and whether it is the last. */
class StickerPage(val stickers: List<Sticker>, val isLastPage: Boolean)
