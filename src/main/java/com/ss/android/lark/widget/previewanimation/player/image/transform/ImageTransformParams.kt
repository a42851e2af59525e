package com.ss.android.lark.widget.previewanimation.player.image.transform

import android.graphics.Rect
import android.widget.ImageView

/** What an image transform runs between: where and how the image is shown at its start and end. */
interface ImageTransformParams {
    val originScaleType: ImageView.ScaleType
    val terminalScaleType: ImageView.ScaleType
    val duration: Long
    var originRect: Rect
    var targetRect: Rect
}
