package com.ss.android.lark.watermark.v2

/** Runs the requested actions on every tick until cancelled. */
interface TimeTicker {
    fun request(interval: Long, action: () -> Unit)

    fun cancel()
}

/** Runs each queued action; one that throws doesn't stop the rest. */
object ActionRunner {
    @JvmStatic
    fun invokeAll(actions: List<() -> Unit>) {
        for (action in ArrayList(actions)) {
            try {
                action()
            } catch (e: Exception) {
                com.ss.android.lark.log.Log.e("Watermark-TimeTicker", "tick action failed", e)
            }
        }
    }
}
