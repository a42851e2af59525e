/*
 * Drives repeated callbacks from the system time-tick broadcast, which it registers against the
 * Application. The first request after an idle state builds and registers one receiver and flips
 * the idle flag, so later requests only append their action. Every tick hands the whole action
 * list to ActionRunner. cancel unregisters the receiver and clears the actions, which returns the
 * ticker to idle so that the next request registers afresh.
 */
package com.ss.android.lark.watermark.v2

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.bytedance.sysoptimizer.ReceiverRegisterCrashOptimizer
import com.ss.android.lark.log.Log
import me.ele.lancet.base.annotations.Skip
import java.util.concurrent.atomic.AtomicBoolean

class ApplicationTimeTicker(private val application: Application) : TimeTicker {

    companion object {
        @Skip("com.bytedance.sysoptimizer.ReceiverRegisterCrashOptimizer")
        private fun registerReceiverSafely(
            application: Application,
            receiver: BroadcastReceiver,
            filter: IntentFilter
        ): Intent? {
            // If registration throws and ReceiverRegisterCrashOptimizer.fixedOpen() is true,
            // registration is retried through the optimizer. Otherwise the original exception
            // propagates to the caller of request.
            return try {
                application.registerReceiver(receiver, filter)
            } catch (e: Exception) {
                if (ReceiverRegisterCrashOptimizer.fixedOpen()) {
                    ReceiverRegisterCrashOptimizer.registerReceiver(receiver, filter)
                } else {
                    throw e
                }
            }
        }
    }

    private var receiver: BroadcastReceiver? = null
    val actions = ArrayList<() -> Unit>()
    private val isIdle = AtomicBoolean(true)

    override fun cancel() {
        // Only the call that moves the flag from busy back to idle tears anything down, so
        // repeated cancels do nothing.
        if (isIdle.compareAndSet(false, true)) {
            receiver?.let {
                application.unregisterReceiver(it)
                receiver = null
            }
            actions.clear()
        }
    }

    override fun request(interval: Long, action: () -> Unit) {
        if (isIdle.compareAndSet(true, false)) {
            val filter = IntentFilter(Intent.ACTION_TIME_TICK)
            receiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    Log.i("Watermark-TimeTicker", "onReceive() time tick")
                    ActionRunner.invokeAll(actions)
                }
            }
            receiver?.let {
                registerReceiverSafely(application, it, filter)
            }
        }
        // The action is appended on every request, including the one that registered the receiver.
        actions.add(action)
    }
}
