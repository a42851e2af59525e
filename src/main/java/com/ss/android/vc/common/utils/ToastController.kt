package com.ss.android.vc.common.utils

import com.google.android.material.snackbar.Snackbar

/** A shown toast that can be taken down early. */
class ToastController internal constructor(private val toast: Snackbar?) {
    var isShowing: Boolean = toast != null
        private set

    fun show() {
        toast?.show()
        isShowing = toast != null
    }

    fun dismiss() {
        toast?.dismiss()
        isShowing = false
    }
}
