/*
 * Gives corner radii and bar heights in pixels. Each getter converts a fixed dp value with
 * ViewUtils.dp2px on every call, so it returns no cached result.
 */
package com.ss.android.vc.framework.ui

import com.ss.android.vc.common.utils.DeviceUtils
import com.ss.android.vc.common.utils.ViewUtils

/** Corner radii of the meeting's video views, and the heights of its bars. */
object StatusBarMetrics {
    @JvmStatic
    fun getVideoRadius(): Float = ViewUtils.dp2px(8).toFloat()

    @JvmStatic
    fun getLargeRadius(): Float = ViewUtils.dp2px(12).toFloat()

    object Dimens {
        // Read from the device rather than from a fixed dp value.
        @JvmStatic
        fun getStatusBarHeight(): Int = DeviceUtils.getStatusBarHeight()

        @JvmStatic
        fun getTitleBarHeight(): Int = ViewUtils.dp2px(44)

        @JvmStatic
        fun getTopBarHeight(): Int = ViewUtils.dp2px(48)

        @JvmStatic
        fun getNavigationBarHeight(): Int = ViewUtils.dp2px(48)

        @JvmStatic
        fun getControlsHeight(): Int = ViewUtils.dp2px(64)

        @JvmStatic
        fun getDefaultInset(): Int = ViewUtils.dp2px(8)

        // Full-screen layouts use no inset.
        @JvmStatic
        fun getFullScreenInset(): Int = 0
    }
}
