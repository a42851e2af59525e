package com.ss.android.vc.common.utils

import com.google.android.material.snackbar.Snackbar

/** A shown toast that can be taken down early. */
class ToastController internal constructor(private val toast: Snackbar?) {
    var isShowing: Boolean = toast != null
        private set

    init {
        // A toast that times out or is swiped away is no longer showing.
        toast?.addCallback(object : Snackbar.Callback() {
            override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                isShowing = false
            }
        })
    }

    fun show() {
        toast?.show()
        isShowing = toast != null
    }

    fun dismiss() {
        toast?.dismiss()
        isShowing = false
    }
}
