package com.ss.android.lark.forwardv3.configuration.listener

import android.app.Activity
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ss.android.lark.forwardv3.configuration.BasicDialogContentConfig
import com.ss.android.lark.forwardv3.configuration.dto.StickImage

/** A business's own view of the content in the forward dialog. */
interface OnCustomForwardConfirmDialogContentView {
    /** Loads the images the business's view shows. */
    interface ContentViewCallback {
        fun loadStickerThumb(imageView: ImageView, image: StickImage)

        fun showDialogImage(imageView: ImageView, isCenter: Boolean, isOriginImage: Boolean, imageWidth: Int, imageHeight: Int)
    }

    fun enableCustomContentView(): Boolean

    fun setup(activity: Activity, layout: ConstraintLayout, content: BasicDialogContentConfig, callback: ContentViewCallback?)

    fun onContentClick(activity: Activity, view: View)
}
