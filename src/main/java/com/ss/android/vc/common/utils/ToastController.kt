package com.ss.android.vc.common.utils

import android.widget.Toast

/** A shown toast that can be taken down early. */
class ToastController internal constructor(private val toast: Toast?) {
    var isShowing: Boolean = toast != null
        private set

    fun show() {
        toast?.show()
        isShowing = toast != null
    }

    fun dismiss() {
        toast?.cancel()
        isShowing = false
    }
}
