package com.ss.android.lark.forwardv3.utils

import android.content.Context
import android.widget.ImageView
import com.ss.android.lark.image.ImageLoader

/** Loads the image of the forwarded content into the forward dialog. */
object ForwardDialogImageUtils {
    /**
     * Loads the image key into the view at the given size (or the view's size when 0); centred
     * images are cropped to fill, others fit.
     */
    @JvmStatic
    fun loadImage(
        context: Context, imageView: ImageView, isImage: Boolean, image: String?, isCenter: Boolean,
        isOriginImage: Boolean, imageWidth: Int, imageHeight: Int
    ) {
        if (image.isNullOrEmpty()) return
        imageView.scaleType = if (isCenter) ImageView.ScaleType.CENTER_CROP else ImageView.ScaleType.FIT_CENTER
        var request = ImageLoader.with(context).load(image)
        if (imageWidth > 0 && imageHeight > 0) request = request.override(imageWidth, imageHeight)
        request.into(imageView)
    }
}
