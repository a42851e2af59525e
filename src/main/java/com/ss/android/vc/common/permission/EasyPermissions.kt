package com.ss.android.vc.common.permission

import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/** Permission checks of the meeting pages. */
object EasyPermissions {
    /** Whether the user refused the permission for good ("don't ask again"). */
    @JvmStatic
    fun isPermissionDenied(activity: Activity?, permission: String): Boolean {
        if (activity == null) return false
        val granted = ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED
        return !granted && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)
    }
}
