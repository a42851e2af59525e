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
    fun showFailureText(context: Context, text: CharSequence?) {
        UDToast.show(context, text)
    }

    @JvmStatic
    fun showFailureText(context: Context, textRes: Int) {
        UDToast.show(context, textRes)
    }
}
