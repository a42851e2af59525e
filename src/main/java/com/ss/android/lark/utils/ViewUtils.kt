package com.ss.android.lark.utils

import com.norriren.component.universe_design.toast.UDToast

/** View helpers. */
object ViewUtils {
    /** Shows a short toast over the app. */
    @JvmStatic
    fun showToastShort(text: String) {
        UDToast.show(LarkContext.getApplication(), text)
    }
}
