package com.ss.android.lark.sticker.impl

import android.content.Context
import java.io.File

/** The directories the sticker images are kept in. */
internal object StickerPathUtils {
    @JvmStatic
    fun getStickerDirPath(context: Context): String = File(context.filesDir, "sticker").absolutePath

    /** The directory of the stickers that belong to a secret chat, kept apart by its key. */
    @JvmStatic
    fun getSecretStickerDirPath(context: Context, secretKey: String): String =
        File(File(context.filesDir, "sticker_secret"), secretKey).absolutePath
}
