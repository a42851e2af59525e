package com.ss.android.lark.inline.ai.utils

import android.content.Context
import android.os.VibrationEffect
import android.os.Vibrator

/** A short vibration, for a long press on the AI's answer. */
object HapticFeedbackHelper {
    fun vibrate(context: Context, millis: Long) {
        val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator ?: return
        if (vibrator.hasVibrator()) {
            vibrator.vibrate(VibrationEffect.createOneShot(millis, VibrationEffect.DEFAULT_AMPLITUDE))
        }
    }
}
