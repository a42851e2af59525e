/*
 * Vibrates once for a given duration, doing nothing when the service is missing or the device has
 * no vibrator.
 */
package com.ss.android.lark.mm.utils

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator

/** Short vibrations for touch feedback. */
class VibrateHelper(context: Context) {
    private val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator

    fun oneShot(durationMs: Long) {
        val v = vibrator ?: return
        if (!v.hasVibrator()) return
        // From Android O on, a one-shot VibrationEffect at default amplitude is used; older
        // versions take the deprecated duration call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            v.vibrate(VibrationEffect.createOneShot(durationMs, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            @Suppress("DEPRECATION")
            v.vibrate(durationMs)
        }
    }
}
