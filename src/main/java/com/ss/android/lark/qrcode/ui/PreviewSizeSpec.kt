package com.ss.android.lark.qrcode.ui

import android.app.Activity
import com.ss.android.vesdk.VESize

/**
 * The size of a scanner's preview in its activity: as wide as the screen, as high as the
 * camera's aspect ratio asks; rendered at the camera's size.
 */
class PreviewSizeSpec(private val activity: Activity) {
    private val screenWidth: Int
        get() = activity.resources.displayMetrics.widthPixels

    fun width(): Int = screenWidth

    /** The height of a 9:16 preview at the screen's width. */
    fun height(): Int = screenWidth * 16 / 9

    fun renderSize(previewSize: IntArray): VESize = VESize(previewSize[0], previewSize[1])

    /** The camera's scene mode: 0, the automatic one. */
    fun sceneMode(): Int = 0
}
