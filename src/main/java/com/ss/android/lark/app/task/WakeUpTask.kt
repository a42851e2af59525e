/*
 * Briefly turns the screen on at launch on one ROM family. execute hands the work to a pooled
 * thread, which takes a five-second timed wake lock when the RomUtils check passes; any exception
 * is logged by message and dropped.
 */
package com.ss.android.lark.app.task

import android.content.Context
import android.os.PowerManager
import com.norriren.framework.launch.task.AbstractLaunchTask
import com.norriren.framework.thread.CoreThreadPool
import com.norriren.framework.utils.RomUtils
import com.ss.android.lark.log.Log

class WakeUpTask : AbstractLaunchTask<Any?>() {

    private val tag = "WakeUpTask"

    override fun execute(context: Context) {
        CoreThreadPool.getDefault().getFixedThreadPool().execute(object : Runnable {
            override fun run() {
                try {
                    if (RomUtils.isVivo()) {
                        Log.i(tag, "[execute] wake up for vivo")
                        acquireWakeLock(context, 5000)
                    }
                } catch (e: Exception) {
                    Log.e(tag, "[execute] " + e.message)
                }
            }
        })
    }

    private fun acquireWakeLock(context: Context, timeoutMillis: Long) {
        // Returns silently when the power service is unavailable.
        val pm = context.getSystemService(Context.POWER_SERVICE) as PowerManager? ?: return
        // SCREEN_BRIGHT with ACQUIRE_CAUSES_WAKEUP turns the screen on, and the timed acquire lets
        // the system release the lock after 5000 ms with no explicit release.
        val wakeLock = pm.newWakeLock(
            PowerManager.SCREEN_BRIGHT_WAKE_LOCK or PowerManager.ACQUIRE_CAUSES_WAKEUP,
            "app://boot"
        )
        wakeLock.acquire(timeoutMillis)
    }
}
