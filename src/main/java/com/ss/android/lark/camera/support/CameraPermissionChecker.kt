/*
 * Runs the permission chain needed before opening the camera: camera permission first, then,
 * depending on the CameraParam, either storage or audio permission, with the caller's callback
 * receiving one final true or false. A denial at any step ends the chain with false, and the
 * storage and audio steps pass their result straight through small wrapper callbacks. Separate
 * helpers claim the shared media resource through MediaResourceController and check that a usable
 * camera id exists. Each permission request carries its own Token, and two more tokens are exposed
 * as static fields for Java callers.
 */
package com.ss.android.lark.camera.support

import android.app.Activity
import android.content.Context
import android.hardware.camera2.CameraManager
import com.bytedance.supervisor.token.Token
import com.ss.android.lark.camera_export.CameraParam
import com.ss.android.lark.log.Log
import com.ss.android.lark.media.Scene
import com.ss.android.lark.permission.StoragePermissionUtils
import com.ss.android.lark.utils.LarkContext
import com.ss.android.lark.utils.PermissionGroups
import com.ss.android.lark.utils.PermissionHelper

object CameraPermissionChecker {

    private const val TAG = "LarkCameraChecker"

    private val cameraPermissionToken = Token("LARK-PSDA-android_lark_common_camera_permission_token")
    private val storagePermissionToken = Token("LARK-PSDA-android_lark_common_camera_storage_token")
    private val audioPermissionToken = Token("LARK-PSDA-android_lark_common_camera_audio_permission_token")
    @JvmStatic
    val createMediaUriToken = Token("LARK-PSDA-messenger_camera_create_media_uri")
    @JvmStatic
    val notifySystemScanFileToken = Token("LARK-PSDA-messenger_camera_notify_system_scan_file")

    /**
     * May change param before the chain ends, so callers see the changed object afterwards. The
     * callback is invoked from whichever step finishes the chain: here on camera denial or a plain
     * photo request, otherwise from the storage or audio wrapper.
     */
    @JvmStatic
    fun checkRecordPermission(
        activity: Activity,
        param: CameraParam,
        callback: PermissionHelper.PermissionCallback
    ) {
        Log.i(TAG, "checkRecordPermission start")
        PermissionHelper.requestPermissions(
            activity,
            object : PermissionHelper.PermissionCallback {
                override fun permissionGranted(granted: Boolean) {
                    if (!granted) {
                        Log.w(TAG, "failed to open camera: no camera permission")
                        callback.permissionGranted(false)
                        return
                    }

                    when {
                        // The order of branches matters: the "system" check comes first, so a
                        // system request never asks for audio. For example, type "system" with
                        // mode "photo_video_both" becomes "only_photo", turns on gallery saving
                        // and goes to the storage step.
                        param.type == "system" -> {
                            if (param.mode == "photo_video_both") {
                                param.mode = "only_photo"
                            }
                            param.setSaveGallery(true)
                            checkStoragePermission(activity, callback)
                        }

                        // Only non-system requests whose mode can record video need audio.
                        // "only_photo" or any other mode falls through to immediate success.
                        param.mode == "only_video" || param.mode == "photo_video_both" -> {
                            checkAudioPermission(activity, callback)
                        }

                        else -> {
                            Log.i(TAG, "checkPermission success")
                            callback.permissionGranted(true)
                        }
                    }
                }
            },
            PermissionGroups.getCameraPermissions(),
            cameraPermissionToken
        )
    }

    /**
     * Claims the camera scene without mixing with other media. Any claim MediaResourceController
     * already holds is released first, and the outcome arrives later through callback.
     */
    @JvmStatic
    fun applyCameraResource(callback: MediaResourceController.ApplyCallback) {
        MediaResourceController.applyResource(Scene.IM_Camera, false, callback)
    }

    @JvmStatic
    fun isCameraAvailable(): Boolean {
        val cameraManager = LarkContext.getApplication().getSystemService(Context.CAMERA_SERVICE) as CameraManager
        val count = cameraManager.cameraIdList.size
        val backCameraAvailable = cameraManager.cameraIdList.contains("1")
        val frontCameraAvailable = cameraManager.cameraIdList.contains("0")
        Log.i(TAG, "checkCameraUsability, count:$count, backCameraAvailable:$backCameraAvailable, frontCameraAvailable:$frontCameraAvailable")
        // True only when the id list is non-empty and contains "0" or "1". For example, ids
        // ["2","3"] give count 2 but return false, while ["0"] returns true.
        return count > 0 && (backCameraAvailable || frontCameraAvailable)
    }

    /**
     * Storage step of the chain; the PermissionState result is reduced to a boolean by
     * StoragePermissionCallback.
     */
    fun checkStoragePermission(activity: Activity, callback: PermissionHelper.PermissionCallback) {
        PermissionHelper.requestStoragePermissions(
            activity,
            StoragePermissionCallback(callback),
            PermissionGroups.getStoragePermissions(),
            storagePermissionToken
        )
    }

    /**
     * Audio step of the chain; unlike the other requests, the token is passed before the callback
     * here.
     */
    fun checkAudioPermission(activity: Activity, callback: PermissionHelper.PermissionCallback) {
        PermissionHelper.requestTokenPermissions(
            activity,
            audioPermissionToken,
            AudioPermissionCallback(callback),
            PermissionGroups.getAudioPermissions()
        )
    }

    /**
     * Forwards both outcomes of the storage request and only adds a warning log when it is denied.
     */
    private class StoragePermissionCallback(private val callback: PermissionHelper.PermissionCallback) :
        PermissionHelper.StorageCallback {
        override fun onResult(state: StoragePermissionUtils.PermissionState) {
            val granted = state.granted
            if (!granted) {
                Log.w(TAG, "failed to open camera: no storage permission")
            }
            callback.permissionGranted(granted)
        }
    }

    /**
     * Passes the audio result through unchanged, with a warning log on denial.
     */
    private class AudioPermissionCallback(private val callback: PermissionHelper.PermissionCallback) :
        PermissionHelper.PermissionCallback {
        override fun permissionGranted(granted: Boolean) {
            if (!granted) {
                Log.w(TAG, "failed to open camera: no audio permission")
            }
            callback.permissionGranted(granted)
        }
    }
}
