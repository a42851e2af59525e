package com.ss.android.vc.framework.ui

import com.ss.android.vc.common.utils.ViewUtils

/** Heights of the meeting page's parts that layouts leave room for. */
object LayoutMetrics {
    object Dimens {
        @JvmStatic
        fun getTopBarHeight(): Int = ViewUtils.dp2px(48)

        @JvmStatic
        fun getFullScreenBottomHeight(): Int = ViewUtils.dp2px(80)

        @JvmStatic
        fun getPageIndicatorHeight(): Int = ViewUtils.dp2px(16)

        @JvmStatic
        fun getSketchBarHeight(): Int = ViewUtils.dp2px(56)
    }
}
