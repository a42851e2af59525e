package com.bytedance.ee.bear.middleground.permission

import com.bytedance.ee.bear.appsetting.AppSettings

/** The permission SDK's feature switches, read from the app settings on each call. */
object PermissionFeatures {
    @JvmStatic
    fun isCorePermissionEnabled(): Boolean =
        AppSettings.getInstance().getBooleanValue("ccm.permission.mobile.core_permission_enable", false)

    /** Copying and copy/print/download are set apart in the secret-level settings. */
    @JvmStatic
    fun isCopyPermissionSplitEnabled(): Boolean =
        AppSettings.getInstance().getBooleanValue("ccm.permission.mobile.copy_permission_split_enable", false)
}
