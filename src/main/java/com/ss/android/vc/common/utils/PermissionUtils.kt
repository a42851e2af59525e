package com.ss.android.vc.common.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

/** Runtime permission checks and requests for the microphone and camera. */
object PermissionUtils {
    @JvmStatic
    fun hasAudioPermission(context: Context?): Boolean = has(context, Manifest.permission.RECORD_AUDIO)

    @JvmStatic
    fun hasCameraPermission(context: Context?): Boolean = has(context, Manifest.permission.CAMERA)

    private fun has(context: Context?, permission: String): Boolean =
        context != null && ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    @JvmStatic
    fun requestAudioPermission(activity: Activity?, token: String?, callback: (Boolean) -> Unit) =
        request(activity, Manifest.permission.RECORD_AUDIO, callback)

    @JvmStatic
    fun requestCameraPermission(activity: Activity?, token: String?, callback: (Boolean) -> Unit) =
        request(activity, Manifest.permission.CAMERA, callback)

    /** Answers at once when the permission is held; otherwise asks the system and answers false for now. */
    private fun request(activity: Activity?, permission: String, callback: (Boolean) -> Unit) {
        if (has(activity, permission)) {
            callback(true)
            return
        }
        activity?.requestPermissions(arrayOf(permission), 0)
        callback(false)
    }
}
