/*
 * Repeats a Runnable at a fixed rate on one shared daemon thread and returns a handle that cancels
 * it.
 */
package com.ss.android.vc.common.utils

import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

/** Repeats a task at a fixed rate on one daemon thread. */
object TimerUtils {
    /**
     * Built on first use; all tasks share this one thread, so a long run delays the others.
     */
    private val scheduler: ScheduledExecutorService by lazy {
        Executors.newSingleThreadScheduledExecutor { r -> Thread(r, "vc-timer").apply { isDaemon = true } }
    }

    class ScheduledTask internal constructor(private val future: ScheduledFuture<*>) {
        fun cancel(mayInterrupt: Boolean) {
            future.cancel(mayInterrupt)
        }
    }

    /**
     * Delays and period are in milliseconds; the executor rejects a period of zero or less.
     */
    @JvmStatic
    fun schedule(task: Runnable, initialDelayMillis: Long, periodMillis: Long): ScheduledTask =
        ScheduledTask(scheduler.scheduleAtFixedRate(task, initialDelayMillis, periodMillis, TimeUnit.MILLISECONDS))
}
