/*
 * Lets a pad control-bar button report its width and fit; by default it claims zero width and
 * always fits.
 */
package com.ss.android.vc.module.inmeeting.controlpanel.widget.pad

/**
 * Pad控制栏的按钮接口
 *
 */
interface PadButton {
    fun getPadWidth(isWide: Boolean): Int {
        return 0
    }

    fun fitsInWidth(width: Int): Pair<Boolean, Int> {
        return Pair(true, 0)
    }

    fun onLayoutChanged() {}
}
