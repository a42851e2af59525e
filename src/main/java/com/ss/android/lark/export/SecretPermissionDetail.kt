package com.ss.android.lark.export

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import com.ss.android.lark.export.entity.preview.UrlInlinePreviewEntity

/**
 * Shows a URL preview's inline part: hands the icon to show for it to the callback.
 */
object SecretPermissionDetail {

    interface PreviewCallback {
        fun onDrawableLoaded(drawable: Drawable)
    }

    /**
     * The preview's icon key names an image on the server that nothing here fetches, so the given
     * placeholder is the icon shown.
     */
    @JvmStatic
    fun showPreview(context: Context, entity: UrlInlinePreviewEntity, callback: PreviewCallback, placeholder: Drawable?) {
        callback.onDrawableLoaded(placeholder ?: ColorDrawable())
    }
}
