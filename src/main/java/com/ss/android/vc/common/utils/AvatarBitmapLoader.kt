/*
 * Loads avatars with Glide in three ways: into an image view cropped to a circle, into a view with
 * a placeholder, or as a bitmap fetched and awaited on the caller's thread.
 */
package com.ss.android.vc.common.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.ss.android.lark.log.Log
import com.ss.android.vc.dependency.AppContextProvider
import java.util.concurrent.TimeUnit

/** Loads user avatars by key through Glide, as a view image or a bitmap. */
object AvatarBitmapLoader {
    @JvmStatic
    fun loadAvatar(userId: String?, userType: Any?, imageView: ImageView, size: Int, meetingId: String?) {
        // The userId string is the load model, scaled to a size-by-size square before the circle
        // crop.
        Glide.with(imageView).load(userId).override(size, size).circleCrop().into(imageView)
    }

    /** Loads the avatar on the calling thread; null when it cannot be had. */
    @JvmStatic
    fun loadBitmap(avatarKey: String?, userId: String?, userType: Any?, width: Int, height: Int): Bitmap? {
        // An absent key returns null without starting a request.
        if (avatarKey.isNullOrEmpty()) return null
        return try {
            // get waits at most three seconds and blocks the calling thread, so this belongs off
            // the main thread; a timeout, load failure or interruption is caught below and gives
            // null.
            Glide.with(AppContextProvider.getAppContext()).asBitmap().load(avatarKey).submit(width, height).get(3, TimeUnit.SECONDS)
        } catch (e: Exception) {
            Log.w("AvatarBitmapLoader", "loadBitmap failed: ${e.message}")
            null
        }
    }

    @JvmStatic
    fun load(context: Context?, imageView: ImageView?, url: String?, width: Int, height: Int, placeholder: Drawable?) {
        // With no context or target view there is nothing to load into, so the call does nothing.
        if (context == null || imageView == null) return
        Glide.with(context).load(url).placeholder(placeholder).override(width, height).into(imageView)
    }
}
