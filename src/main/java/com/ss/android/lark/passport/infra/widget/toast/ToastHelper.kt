/*
 * Shows short toasts by posting them to the main looper, so callers on any thread may use them;
 * PassportToast hands on the application context rather than the context it was given.
 */
package com.ss.android.lark.passport.infra.widget.toast

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast

/** Shows passport toasts, on the main thread whatever thread asks. */
object ToastHelper {
    @JvmStatic
    fun showToast(context: Context, resId: Int) {
        Handler(Looper.getMainLooper()).post { Toast.makeText(context, resId, Toast.LENGTH_SHORT).show() }
    }

    @JvmStatic
    fun showToast(context: Context, text: CharSequence?) {
        Handler(Looper.getMainLooper()).post { Toast.makeText(context, text, Toast.LENGTH_SHORT).show() }
    }
}

/** The passport flows' toasts. */
object PassportToast {
    @JvmStatic
    fun show(context: Context, resId: Int) = ToastHelper.showToast(context.applicationContext, resId)
}
