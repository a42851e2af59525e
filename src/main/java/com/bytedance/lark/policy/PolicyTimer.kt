/*
 * Drives a periodic tick on the main looper: each message 100 posts InnerEvent.EVENT_TIMER and
 * queues itself again after timerInterval milliseconds. startTimer must run first, because every
 * other method uses the lateinit handler.
 */
package com.bytedance.lark.policy

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.bytedance.lark.policy.event.InnerEvent
import com.bytedance.lark.policy.event.PolicyEventBus
import com.bytedance.lark.policy.utils.PolicySettings

object PolicyTimer {

    /**
     * Converts the setting from seconds to the milliseconds that Handler delays expect; for
     * example, 30 becomes 30000.
     */
    val timerInterval = PolicySettings.timerIntervalSeconds * 1000

    private lateinit var handler: Handler

    // Posts a timer event on every tick (message 100) and re-arms itself
    class TimerHandler(looper: Looper) : Handler(looper) {
        override fun handleMessage(msg: Message) {
            if (msg.what == 100) {
                PolicyEventBus.post(InnerEvent.EVENT_TIMER)
                sendEmptyMessageDelayed(100, timerInterval)
            }
        }
    }

    fun startTimer() {
        handler = TimerHandler(Looper.getMainLooper())
        handler.sendEmptyMessageDelayed(100, timerInterval)
    }

    fun stopTimer() {
        handler.removeMessages(100)
    }


    /**
     * Pending ticks are removed first so that only one chain of tick messages runs; the next tick
     * then fires after l milliseconds.
     */
    fun scheduleTimer(l: Long = timerInterval) {

        stopTimer()
        handler.sendEmptyMessageDelayed(100, l)
    }

    fun postTask(runnable: Runnable, l: Long) {
        handler.postDelayed(runnable, l)
    }
}
