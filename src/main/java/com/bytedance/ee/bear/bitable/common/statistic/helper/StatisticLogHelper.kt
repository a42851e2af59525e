/*
 * Shared helpers for the statistic code. Every log call goes to Logger under one fixed tag, with
 * the caller's tag put at the start of the message. It also computes stage durations from named
 * timestamps and runs a block on the main thread.
 */
package com.bytedance.ee.bear.bitable.common.statistic.helper

import com.bytedance.ee.log.Logger
import com.bytedance.ee.util.ui.UiHandler
import com.bytedance.lark.sdk.ThreadChecker

object StatisticLogHelper {

    /**
     * Wraps the lambda so it can be passed to UiHandler.post, which takes a Runnable.
     */
    private class FunctionRunnable(private val function: () -> Unit) : Runnable {
        override fun run() {
            function()
        }
    }

    // Durations of every stage relative to the timestamp stored under startKey
    fun calcDurationsSince(timeStamps: Map<String, Long>, startKey: String): HashMap<String, Long> {
        val durations = HashMap<String, Long>()
        // A missing start key counts as 0, and so does a start stored as 0; either case is logged.
        // The durations are then the raw timestamps. For example, {start=100, a=150} gives a=50,
        // while {a=150} gives a=150.
        val startValue = timeStamps[startKey] ?: 0
        if (startValue == 0L) {
            logInfo("BitableStatisticExtend", "StageDuration start is null")
        }
        for ((key, value) in timeStamps) {
            if (key != startKey) {
                durations[key] = value - startValue
            }
        }
        return durations
    }

    fun logError(tag: String, msg: String) {
        Logger.error("BitableStatistic", "$tag $msg")
    }

    fun logInfo(tag: String, msg: String) {
        Logger.info("BitableStatistic", "$tag $msg")
    }

    inline fun logDebugLazy(tag: String, crossinline msg: () -> String) {
        Logger.debug("BitableStatistic", "$tag ${msg()}")
    }

    /**
     * Logs at info level, not error, with the full stack trace added to the message.
     */
    fun logException(tag: String, msg: String, e: Throwable) {
        Logger.info("BitableStatistic", "$tag $msg: ${e.stackTraceToString()}")
    }

    fun runOnMain(body: () -> Unit) {
        // On the main thread the body runs before this returns; from any other thread it is posted
        // and runs later. Callers therefore cannot rely on it having run when this returns.
        if (ThreadChecker.isMainThread()) {
            body()
        } else {
            UiHandler.post(FunctionRunnable(body))
        }
    }

}
