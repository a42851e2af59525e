package com.ss.android.vc.meeting.utils

import android.app.Activity
import com.ss.android.vc.common.utils.KeyboardUtils

object VcUtils {
    @JvmStatic
    fun hideKeyboard(activity: Activity?) = KeyboardUtils.hideKeyboard(activity)

    /** Leaving room audio closes the page that joined it. */
    @JvmStatic
    fun onSyncRoomsExit(activity: Activity?) {
        activity?.takeIf { !it.isFinishing }?.finish()
    }
}
