package com.ss.android.lark.widget.previewanimation.player.image.transform

import android.graphics.Matrix
import com.ss.android.lark.widget.previewanimation.toolkit.lerp

/**
 * The matrix that moves the image from its origin rect (progress 0) to its target rect (progress
 * 1): it places the image at the rect's corner, scaled as the rect grows from the origin's size.
 */
class ImageTransformMatrix private constructor(private val params: ImageTransformParams) {
    companion object {
        @JvmStatic
        fun create(params: ImageTransformParams): ImageTransformMatrix = ImageTransformMatrix(params)
    }

    private val matrix = Matrix()

    fun matrixAt(progress: Float): Matrix {
        val origin = params.originRect
        val target = params.targetRect
        val left = lerp(progress, origin.left, target.left)
        val top = lerp(progress, origin.top, target.top)
        val width = lerp(progress, origin.width(), target.width())
        val baseWidth = if (origin.width() > 0) origin.width() else target.width()
        val scale = if (baseWidth > 0) width / baseWidth else 1f
        matrix.reset()
        matrix.setScale(scale, scale)
        matrix.postTranslate(left, top)
        return matrix
    }
}
