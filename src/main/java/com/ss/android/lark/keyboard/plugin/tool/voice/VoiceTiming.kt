package com.ss.android.lark.keyboard.plugin.tool.voice

/** Timings of voice input. */
object VoiceTiming {
    /** How long the recognised text waits before it shows as final. */
    @JvmField
    val delay = Delay()

    class Delay {
        /** The wait (ms): a short pause for late recognition results when enabled, none otherwise. */
        fun computeDelay(enabled: Boolean): Long = if (enabled) 1000L else 0L
    }
}
