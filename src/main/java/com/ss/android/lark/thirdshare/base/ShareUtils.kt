package com.ss.android.lark.thirdshare.base

import android.content.Context
import android.graphics.Bitmap
import android.os.Environment
import java.io.File
import java.io.FileOutputStream

/**
 * Saves what the user shares.
 */
object ShareUtils {
    /** Told how saving went. */
    interface IOnSaveListener {
        fun onSaveSuccess(file: File?)

        fun onSaveFailed(msg: String?)

        /** The app may not write where the image goes. */
        fun noNoPermission()
    }

    /** Saves the bitmap as a PNG among the app's pictures, which needs no permission. */
    fun saveBitmap(context: Context?, bitmap: Bitmap, listener: IOnSaveListener) {
        val dir = context?.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        if (dir == null) {
            listener.onSaveFailed("no pictures folder")
            return
        }
        try {
            dir.mkdirs()
            val file = File(dir, "share_${System.currentTimeMillis()}.png")
            val saved = FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            if (saved) listener.onSaveSuccess(file) else listener.onSaveFailed("compress failed")
        } catch (e: SecurityException) {
            listener.noNoPermission()
        } catch (e: Exception) {
            listener.onSaveFailed(e.message)
        }
    }
}
