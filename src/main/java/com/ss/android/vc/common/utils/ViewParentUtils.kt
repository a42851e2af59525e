package com.ss.android.vc.common.utils

import android.view.View
import android.view.ViewGroup
import android.view.ViewStub

object ViewParentUtils {
    /** Inflates the stub if it is still in a layout; null when there is none. */
    @JvmStatic
    fun inflateStub(stub: ViewStub?): View? = if (stub?.parent != null) stub.inflate() else null

    @JvmStatic
    fun removeFromParent(view: View?) {
        (view?.parent as? ViewGroup)?.removeView(view)
    }
}
