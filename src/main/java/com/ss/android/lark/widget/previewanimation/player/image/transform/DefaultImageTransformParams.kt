/*
 * Plain holder of ImageTransformParams; its rects stay writable, and ImageTransformMatrix reads
 * the current ones on every matrixAt call.
 */
package com.ss.android.lark.widget.previewanimation.player.image.transform

import android.graphics.Rect
import android.widget.ImageView

class DefaultImageTransformParams(
    override val originScaleType: ImageView.ScaleType,
    override val terminalScaleType: ImageView.ScaleType,
    override val duration: Long,
    override var originRect: Rect,
    override var targetRect: Rect
) : ImageTransformParams
