/*
 * Prompts the user to restart the app when the device time zone changes to one with a different
 * UTC offset. execute registers a broadcast receiver for ACTION_TIMEZONE_CHANGED and an
 * app-lifecycle listener. The receiver compares the stored zone id with the new one and calls
 * tryShowRestartDialog, which shows the dialog in the foreground or else sets pendingRestart so
 * the listener shows it on the next return to the foreground. Choosing "later" retries after two
 * hours, and choosing restart kills the app's secondary processes, relaunches and exits.
 */
package com.ss.android.lark.app.task

import android.app.ActivityManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import android.os.Process
import androidx.appcompat.app.AppCompatActivity
import com.bytedance.sysoptimizer.ReceiverRegisterCrashOptimizer
import com.norriren.component.universe_design.dialog.UDDialogBuilder
import com.norriren.framework.launch.task.AbstractLaunchTask
import com.ss.android.lark.appcontext.applifecycle.AppLifecycle
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.log.Log
import com.ss.android.lark.rustinfrabridge.UserOnlineStatusManager
import com.ss.android.lark.utils.UIHelper
import me.ele.lancet.base.annotations.Skip
import java.util.TimeZone
import java.util.concurrent.TimeUnit

class InitTimeZoneChangeTask : AbstractLaunchTask<Any>() {
    /**
     * 2 hours = 7,200,000 ms, the wait after "later" before the prompt is attempted again.
     */
    private val restartDelayMillis = TimeUnit.HOURS.toMillis(2)
    /**
     * Set when a prompt comes due while the app is in the background; cleared only once
     * showRestartDialog has found an AppCompatActivity to host the dialog.
     */
    private var pendingRestart: Boolean = false
    /**
     * Captured when the task object is constructed; the receiver compares each incoming zone with
     * this value and then overwrites it.
     */
    private var currentTimeZoneId: String = getCurrentTimeZoneId()
    private val mainHandler: Handler = Handler(Looper.getMainLooper())

    private fun getCurrentTimeZoneId(): String {
        return TimeZone.getDefault().id
    }

    override fun execute(context: Context?) {
        // Without a context nothing is registered, so neither the receiver nor the lifecycle
        // listener will exist.
        context ?: return
        val intentFilter = IntentFilter().apply {
            addAction("android.intent.action.TIMEZONE_CHANGED")
        }
        try {
            // Registered on the application context so the receiver is not tied to any one
            // activity; a registration failure is swallowed by the catch below.
            registerReceiverSafely(context.applicationContext, object : BroadcastReceiver() {
                override fun onReceive(ctx: Context, intent: Intent) {
                    if (Intent.ACTION_TIMEZONE_CHANGED == intent.action) {
                        Log.i("InitTimeZoneChangeTask", "device timezone changed" + "_" + describeDeviceState(ctx))
                        // Falls back to the current default zone id when the broadcast carries no
                        // "time-zone" extra.
                        val newTimeZoneId = intent.getStringExtra("time-zone") ?: getCurrentTimeZoneId()
                        val oldZoneId = currentTimeZoneId
                        // An empty id skips the offset comparison and goes straight to the prompt,
                        // leaving currentTimeZoneId unchanged.
                        if (newTimeZoneId.isNotEmpty()) {
                            val newZone = TimeZone.getTimeZone(newTimeZoneId)
                            currentTimeZoneId = newTimeZoneId
                            val oldZone = TimeZone.getTimeZone(oldZoneId)
                            // Only the offset at this instant counts: moving from Asia/Shanghai to
                            // Asia/Singapore (both UTC+8) updates the stored id but shows no
                            // dialog.
                            if (isSameOffset(oldZone, newZone)) {
                                return
                            }
                        }
                        tryShowRestartDialog("timezonechange")
                    }
                }
            }, intentFilter)
        } catch (ex: Exception) {
            // ignore
        }
        // Lets a prompt deferred while in the background appear as soon as the app returns to the
        // foreground.
        AppLifecycle.getInstance().addStateListener(object : AppLifecycle.StateListener {
            override fun OnAppStateChanged(isForeground: Boolean) {
                if (!isForeground) {
                    return
                }
                if (pendingRestart) {
                    showRestartDialog("timezonechange")
                }
            }
        })
    }

    /**
     * Needs a foreground AppCompatActivity to host the dialog; with none it returns without
     * touching pendingRestart, so a deferred prompt stays deferred.
     */
    private fun showRestartDialog(trigger: String) {
        val topActivity = AppLifecycle.getInstance().getTopActivity()
        if (topActivity == null) {
            Log.i("InitTimeZoneChangeTask", "topActivity is null")
            return
        }
        if (topActivity !is AppCompatActivity) {
            Log.i("InitTimeZoneChangeTask", "context is not AppCompatActivity")
            return
        }
        // Cleared before showing so the lifecycle listener does not open a second dialog on the
        // next foreground event.
        pendingRestart = false
        UDDialogBuilder(topActivity)
            .title(UIHelper.getString(R.string.Lark_Core_TimeZoneChanged_Title))
            .message(UIHelper.getString(R.string.Lark_Core_TimeZoneChanged_Desc))
            .addActionButton(
                R.id.ud_dialog_btn_primary,
                R.string.Lark_Core_TimeZoneChanged_Restart_Button,
                DialogInterface.OnClickListener { _, _ ->
                    restartApp(topActivity as Context)
                    Log.i("InitTimeZoneChangeTask", "timezone info" + " modal close down_" + describeDeviceState(topActivity) + ", action:reboot")
                }
            )
            .addActionButton(
                R.id.ud_dialog_btn_secondary,
                R.string.Lark_Core_TimeZoneChanged_Later_Button,
                DialogInterface.OnClickListener { _, _ ->
                    mainHandler.postDelayed(
                        {
                            // Goes through tryShowRestartDialog so that, if the app is in the
                            // background two hours later, the prompt is deferred via
                            // pendingRestart.
                            tryShowRestartDialog("wakeup")
                        },
                        restartDelayMillis
                    )
                    Log.i("InitTimeZoneChangeTask", "timezone info" + " modal close down_" + describeDeviceState(topActivity) + ", action:later")
                }
            )
            .cancelOnTouchOutside(false)
            .show()
        Log.i("InitTimeZoneChangeTask", "timezone info" + " modal show up_" + describeDeviceState(topActivity) + ", trigger:" + trigger)
    }

    /**
     * Builds the suffix for log lines, e.g. network level 3 with the screen on gives
     * "network:weak, deviceStatus：wakeup".
     */
    private fun describeDeviceState(ctx: Context): String {
        val networkLevel = UserOnlineStatusManager.getInstance().networkLevel
        // Levels below 3 map to normal, exactly 3 to weak, anything higher to offline.
        val stateText = if (networkLevel.value < 3) {
            "normal"
        } else if (networkLevel.value == 3) {
            "weak"
        } else {
            "offline"
        }
        val powerManager = ctx.getSystemService(Context.POWER_SERVICE) as PowerManager
        val deviceStateText = if (powerManager.isInteractive) "wakeup" else "sleep"
        return "network:$stateText, deviceStatus：$deviceStateText"
    }

    /**
     * Single entry point for prompting: shows the dialog now in the foreground, otherwise marks it
     * pending for the lifecycle listener.
     */
    private fun tryShowRestartDialog(trigger: String) {
        if (AppLifecycle.getInstance().isForeground()) {
            showRestartDialog(trigger)
        } else {
            pendingRestart = true
        }
    }

    /**
     * Relaunches the launch activity in a fresh task, killing the app's secondary processes first
     * and the current process last.
     */
    private fun restartApp(context: Context) {
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)
        // CLEAR_TASK together with NEW_TASK makes the launch activity the only one in a new task.
        intent!!.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // 获取ActivityManager
        val activityManager = context
            .getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // 获得当前运行的进程
        val appProcessList = activityManager.runningAppProcesses
        // 遍历进程列表
        for (appProcess in appProcessList) {
            // 判断进程是否为多进程，如果是就kill掉它
            if (appProcess.processName != appProcess.pkgList[0]) {
                // A process whose name differs from the first package in its package list is
                // treated as a secondary process and killed here; the current process ends through
                // exitProcess.
                killProcess(appProcess.pid)
            }
        }
        // 重启app
        context.startActivity(intent)
        // 杀死本身
        exitProcess(0)
        throw RuntimeException("System.exit returned normally, while it was supposed to halt JVM.")
    }

    companion object {
        /**
         * Logs an exception carrying the pid so each kill leaves a stack trace, pauses 1 ms, then
         * kills the process.
         */
        private fun killProcess(pid: Int) {
            val throwable = Exception("kill process pid=$pid")
            Log.e("SelfKillAddLog", throwable)
            try {
                Thread.sleep(1L) // 短暂等待
            } catch (t: Throwable) {
                Log.i("SelfKillAddLog", "${t.message}")
            }
            Process.killProcess(pid)
        }

        /**
         * Logs the exit status with a stack trace before System.exit terminates the JVM.
         */
        private fun exitProcess(status: Int) {
            val throwable = Exception("SelfKill log System.exit called,status = $status")
            Log.e("SelfKillAddLog", throwable)
            System.exit(status)
        }

        @Skip("com.bytedance.sysoptimizer.ReceiverRegisterCrashOptimizer")
        private fun registerReceiverSafely(context: Context, receiver: BroadcastReceiver, filter: IntentFilter): Intent? {
            // Tries normal registration first; on failure the helper registers instead only when
            // fixedOpen() is on, otherwise the original exception reaches the caller.
            return try {
                context.registerReceiver(receiver, filter)
            } catch (ex: Exception) {
                if (ReceiverRegisterCrashOptimizer.fixedOpen()) {
                    ReceiverRegisterCrashOptimizer.registerReceiver(receiver, filter)
                } else {
                    throw ex
                }
            }
        }
    }
}
