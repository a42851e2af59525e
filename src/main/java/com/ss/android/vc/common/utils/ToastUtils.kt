/*
 * Shows short messages in two ways. Plain text goes through UDToast on the UI thread, using the
 * tracked top activity or else the app context. Action messages are Snackbars on an activity's
 * content view, returned as a ToastController. The other entry points are aliases that end in
 * showToast or showWithAction.
 */
package com.ss.android.vc.common.utils

import android.app.Activity
import android.content.Context
import android.view.View
import com.google.android.material.snackbar.Snackbar
import com.norriren.component.universe_design.toast.UDToast
import com.ss.android.vc.common.lifecycle.ActivityTracker
import com.ss.android.vc.dependency.AppContextProvider

object ToastUtils {
    /** Extra offset from the top for toasts shown over the meeting's top bar. */
    @JvmField
    var topOffset = 0

    private fun context(): Context = ActivityTracker.getTopActivity() ?: AppContextProvider.getAppContext()

    @JvmStatic
    fun show(textRes: Int) = showToast(ViewUtils.getString(textRes))

    @JvmStatic
    fun show(text: String?) = showToast(text)

    @JvmStatic
    fun showToast(textRes: Int) = showToast(ViewUtils.getString(textRes))

    @JvmStatic
    fun showToast(text: String?) {
        // Null or empty text shows nothing.
        if (text.isNullOrEmpty()) return
        // The context is resolved inside the block handed to the UI thread, not at call time.
        ThreadUtils.runOnUiThread { UDToast.show(context(), text) }
    }

    @JvmStatic
    fun showError(text: String?) = showToast(text)

    /** Shows the text with an action; the action's click is left to the listener. */
    @JvmStatic
    fun showWithAction(activity: Activity?, text: String?, action: String?, durationMillis: Int, listener: View.OnClickListener?): ToastController {
        // Without an activity or content view nothing is shown, and the returned controller
        // reports isShowing false.
        val content = (activity ?: ActivityTracker.getTopActivity())?.findViewById<View>(android.R.id.content) ?: return ToastController(null)
        val toast = Snackbar.make(content, text.orEmpty(), durationMillis).setAction(action, listener)
        toast.show()
        return ToastController(toast)
    }

    @JvmStatic
    fun showActionToast(activity: Activity?, text: String?, action: String?, durationMillis: Int, listener: View.OnClickListener?): ToastController =
        showWithAction(activity, text, action, durationMillis, listener)
}
