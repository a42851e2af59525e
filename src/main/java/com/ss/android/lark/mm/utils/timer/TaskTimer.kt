/*
 * Keeps named repeating tasks. schedule stores a paused task, and resume starts it at a fixed rate
 * on the app's scheduled executor. pause cancels the task, and cancelAll stops and forgets every
 * task. Each tick calls the listener with the task's name and its interval as the delta.
 */
package com.ss.android.lark.mm.utils.timer

import com.ss.android.lark.AppScheduler
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

/** Named timers that tick at their interval while resumed. */
class TaskTimer {
    private class Task(val interval: Long, val listener: TimerListener) {
        var future: ScheduledFuture<*>? = null
    }

    private val tasks = ConcurrentHashMap<String, Task>()

    /** Adds a paused timer. */
    fun schedule(name: String, intervalMs: Long, listener: TimerListener) {
        // Scheduling under an existing name replaces that task and cancels the old task's running
        // future, if it has one.
        tasks.put(name, Task(intervalMs, listener))?.future?.cancel(false)
    }

    fun resume(name: String) {
        val task = tasks[name] ?: return
        synchronized(task) {
            if (task.future != null) return
            task.future = AppScheduler.getInstance().scheduledExecutor.scheduleAtFixedRate({
                task.listener.onTick(name, task.interval.toInt())
            }, task.interval, task.interval, TimeUnit.MILLISECONDS)
        }
    }

    fun pause(name: String) {
        val task = tasks[name] ?: return
        synchronized(task) {
            task.future?.cancel(false)
            task.future = null
        }
    }

    fun cancelAll() {
        tasks.keys.forEach { pause(it) }
        tasks.clear()
    }
}
