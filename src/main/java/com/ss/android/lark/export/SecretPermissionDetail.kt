package com.ss.android.lark.export

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.ss.android.lark.export.entity.preview.UrlInlinePreviewEntity
import com.ss.android.lark.image.entity.EncryptImage

/**
 * Shows a URL preview's inline part: hands the icon to show for it to the callback, on the main
 * thread.
 */
object SecretPermissionDetail {

    interface PreviewCallback {
        fun onDrawableLoaded(drawable: Drawable)
    }

    /**
     * The preview's icon is the image the server keeps under its key, loaded through the app's
     * image loader; the given placeholder when the key is empty or the load fails.
     */
    @JvmStatic
    fun showPreview(context: Context, entity: UrlInlinePreviewEntity, callback: PreviewCallback, placeholder: Drawable?) {
        val fallback = placeholder ?: ColorDrawable()
        val key = entity.netIconKey
        Handler(Looper.getMainLooper()).post {
            if (key.isNullOrEmpty()) {
                callback.onDrawableLoaded(fallback)
                return@post
            }
            Glide.with(context.applicationContext).load(EncryptImage(key)).into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    callback.onDrawableLoaded(resource)
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    callback.onDrawableLoaded(fallback)
                }

                override fun onLoadCleared(placeholder: Drawable?) {}
            })
        }
    }
}
