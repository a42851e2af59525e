package com.ss.lark.android.passport.biz.feature.switchuser

import android.app.AlertDialog
import android.os.Handler
import android.os.Looper
import com.ss.lark.android.passport.biz.ActivityManager

/**
 * Shows the "switching account" loading over the top activity while a switch runs, and hides it
 * (on the main thread, whatever thread asks).
 */
internal object SwitchUserHelper {
    private val main = Handler(Looper.getMainLooper())
    private var dialog: AlertDialog? = null

    @JvmStatic
    fun showLoading(switchReason: Int, loadingText: String?, cancelable: Boolean) {
        main.post {
            val activity = ActivityManager.getInstance().topActivity ?: return@post
            if (activity.isFinishing || dialog?.isShowing == true) return@post
            dialog = AlertDialog.Builder(activity).setMessage(loadingText ?: "…").setCancelable(cancelable).show()
        }
    }

    @JvmStatic
    fun hideLoading() {
        main.post {
            dialog?.takeIf { it.isShowing }?.dismiss()
            dialog = null
        }
    }
}
