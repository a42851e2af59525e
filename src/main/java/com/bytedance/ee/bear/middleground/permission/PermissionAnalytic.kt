package com.bytedance.ee.bear.middleground.permission

import com.ss.android.lark.log.Log

/** The permission screens' statistics (reported to the log, as the documents' others are). */
object PermissionAnalytic {
    @JvmStatic
    fun reportOpenShareSetting(token: String, docType: Int, module: String) {
        Log.i("PermissionAnalytic", "open share setting: type $docType, module $module")
    }
}
