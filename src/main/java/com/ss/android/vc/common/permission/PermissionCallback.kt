package com.ss.android.vc.common.permission

/** Told whether a permission was granted. */
interface PermissionCallback {
    fun permissionGranted(granted: Boolean)
}
