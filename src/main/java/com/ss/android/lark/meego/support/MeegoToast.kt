/*
 * Shows Meego toasts with the universal design toast, passing only context and text.
 */
package com.ss.android.lark.meego.support

import android.content.Context
import com.norriren.component.universe_design.toast.UDToast

/** Toasts of the Meego module. */
object MeegoToast {
    @JvmStatic
    fun show(context: Context, text: String) {
        UDToast.show(context, text)
    }
}
