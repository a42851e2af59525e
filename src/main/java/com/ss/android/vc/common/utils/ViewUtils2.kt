package com.ss.android.vc.common.utils

import android.view.View

object ViewUtils2 {
    @JvmStatic
    fun show(view: View?) = ViewUtils3.show(view)

    @JvmStatic
    fun hide(view: View?) = ViewUtils3.hide(view)

    /** Takes the view out of layout (GONE). */
    @JvmStatic
    fun dismiss(view: View?) {
        view?.visibility = View.GONE
    }
}
