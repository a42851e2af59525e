package com.bytedance.ee.bear.middleground.permission

import com.ss.android.lark.log.Log

/** Permission screen helpers. */
object PermissionUtils {
    /** The share settings page was opened (logged, for the permission screens' trace). */
    @JvmStatic
    fun onShareSettingOpened() {
        Log.i("PermissionUtils", "share settings opened")
    }
}
