package com.ss.android.vc.framework.ui

import com.ss.android.vc.common.utils.ViewUtils3

/** Heights of the meeting page's parts that layouts leave room for. */
object LayoutMetrics {
    object Dimens {
        @JvmStatic
        fun getTopBarHeight(): Int = ViewUtils3.dp2px(48)

        @JvmStatic
        fun getFullScreenBottomHeight(): Int = ViewUtils3.dp2px(80)

        @JvmStatic
        fun getPageIndicatorHeight(): Int = ViewUtils3.dp2px(16)

        @JvmStatic
        fun getSketchBarHeight(): Int = ViewUtils3.dp2px(56)
    }
}
