/*
 * Contract for the user's custom stickers. The deprecated reads return results directly, while
 * fetching, writes and uploads answer through IGetDataCallback.
 */
package com.ss.android.lark.sticker.repository

import com.norriren.framework.callback.IGetDataCallback
import com.ss.android.lark.chat.entity.sticker.Sticker
import com.ss.android.lark.sticker.dto.StickerFileInfo
import com.ss.android.lark.sticker.dto.StickerPage
import com.ss.android.lark.sticker.dto.StickerUploadResult
import com.ss.android.lark.sticker.dto.UISticker

/** The user's custom stickers: reading, adding, reordering and removing them, and their files. */
interface IStickerRepository {
    @Deprecated("Blocks the caller; use fetchStickers")
    fun getAllStickers(): List<Sticker>?

    fun getStickerByKey(key: String): Sticker?

    fun toUiStickers(stickers: List<Sticker>): List<UISticker>

    /**
     * Null means no file info for the key, so callers must handle it.
     */
    fun getStickerFileInfo(key: String): StickerFileInfo?

    fun createStickers(stickerList: List<Sticker>, callback: IGetDataCallback<Boolean>)

    fun deleteStickers(stickerList: List<Sticker>, callback: IGetDataCallback<List<Sticker>>)

    fun updateStickers(stickers: List<Sticker>, callback: IGetDataCallback<List<Sticker>>)

    /**
     * May return null, so callers must handle a missing page.
     */
    @Deprecated("Blocks the caller; use fetchStickers")
    fun getStickerPage(page: Int, pageSize: Int): StickerPage?

    fun fetchStickers(local: Boolean, callback: IGetDataCallback<List<Sticker>>)

    /**
     * The URLs' stickers and uploaded image keys come back together in one StickerUploadResult.
     */
    fun uploadStickers(stickerUrls: List<String>, original: Boolean, callback: IGetDataCallback<StickerUploadResult>)

    /**
     * Makes a sticker from an already uploaded image key, with the message it came from.
     */
    fun createStickerByImageKey(imageKey: String, messageId: String, callback: IGetDataCallback<Boolean>)
}
