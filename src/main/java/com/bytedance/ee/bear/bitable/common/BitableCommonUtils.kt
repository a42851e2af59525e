package com.bytedance.ee.bear.bitable.common

import android.content.Context
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.View

/**
 * Helpers shared by the bitable widgets.
 */
object BitableCommonUtils {
    /** A short tick while an item is dragged. */
    @JvmStatic
    fun onItemDrag(context: Context) {
        val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator ?: return
        if (vibrator.hasVibrator()) {
            vibrator.vibrate(VibrationEffect.createOneShot(10, VibrationEffect.DEFAULT_AMPLITUDE))
        }
    }

    /** The header as the drawer shows it: a little see-through over the page. */
    @JvmStatic
    fun configHeaderDrawerStyle(header: View, alpha: Float) {
        header.setViewAlpha(alpha)
    }
}
