package com.bytedance.ee.bear.facade.common.widget

import android.content.Context
import com.norriren.component.universe_design.toast.UDToast

/**
 * The documents' toasts, shown through the UD toast.
 */
object Toast {
    @JvmStatic
    fun showText(context: Context, textRes: Int) {
        UDToast.show(context, textRes)
    }

    @JvmStatic
    fun showText(context: Context, text: CharSequence?) {
        UDToast.show(context, text)
    }

    @JvmStatic
    fun showFailureText(context: Context, text: CharSequence?) {
        UDToast.show(context, text)
    }

    @JvmStatic
    fun showFailureText(context: Context, textRes: Int) {
        UDToast.show(context, textRes)
    }

    /** The duration argument is kept for the callers; the UD toast uses its own. */
    @JvmStatic
    fun showSuccessText(context: Context, text: CharSequence?, duration: Int) {
        UDToast.show(context, text)
    }

    @JvmStatic
    fun showFailureText(context: Context, text: CharSequence?, duration: Int) {
        UDToast.show(context, text)
    }
}
