// Stand-in for the web bridge UI library's window bar helper (not served): colours the window's
// status and navigation bars.
package com.bytedance.ies.xbridge.ui.utils

import android.app.Activity

object WindowBarHelper {
    @JvmStatic
    fun setWindowBarColor(activity: Activity, color: Int) {
        activity.window.statusBarColor = color
        activity.window.navigationBarColor = color
    }
}
