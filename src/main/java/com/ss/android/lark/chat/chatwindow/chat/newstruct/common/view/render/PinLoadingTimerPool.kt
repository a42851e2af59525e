/*
 * Keeps at most one pending timeout per pin id, run on the main thread. The timers are kept in a
 * map so they can be cancelled by id or all at once.
 */
package com.ss.android.lark.chat.chatwindow.chat.newstruct.common.view.render

import android.os.Handler
import android.os.Looper

/** Timers that end pins' loading states; all are cancelled together when the list goes. */
class PinLoadingTimerPool {
    private val handler = Handler(Looper.getMainLooper())
    private val timers = HashMap<Long, Runnable>()

    fun start(pinId: Long, delayMs: Long, onTimeout: () -> Unit) {
        // Replacing an earlier timer for the same pin keeps one timer per id.
        cancel(pinId)
        val runnable = Runnable {
            // The entry is removed before onTimeout runs, so onTimeout may start a new timer for
            // the same pin.
            timers.remove(pinId)
            onTimeout()
        }
        timers[pinId] = runnable
        handler.postDelayed(runnable, delayMs)
    }

    fun cancel(pinId: Long) {
        timers.remove(pinId)?.let { handler.removeCallbacks(it) }
    }

    fun clear() {
        for (runnable in timers.values) handler.removeCallbacks(runnable)
        timers.clear()
    }
}
