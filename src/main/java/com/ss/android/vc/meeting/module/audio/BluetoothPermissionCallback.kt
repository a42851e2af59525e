/*
 * Handles the result of the Bluetooth permission request made by AudioRouteViewControl. It closes
 * that control's permission dialog if the dialog is showing. Depending on the result, it then
 * notifies either MeetingAudioManager or AudioPermissionHelper.
 */
package com.ss.android.vc.meeting.module.audio

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.vc.common.log.VCLogHelper
import com.ss.android.vc.common.permission.PermissionCallback

class BluetoothPermissionCallback internal constructor(private val control: AudioRouteViewControl) : PermissionCallback {
    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(155092)
        }
    }

    override fun permissionGranted(granted: Boolean) {
        // The boolean is boxed as a byte, 1 or 0, for the proxy's argument array.
        if (PatchProxy.proxy(arrayOf<Any>(if (granted) 1.toByte() else 0.toByte()), this, changeQuickRedirect, false, 369955).isSupported) {
            return
        }
        VCLogHelper.logInfoFiltered("AudioRouteViewControl", "[showBluetoothPermissionDialog]", "permissionGranted = $granted")
        // The reference is cleared only when the dialog was showing; a dialog that is no longer
        // showing is left in place.
        if (control.bluetoothPermissionDialog != null && control.bluetoothPermissionDialog!!.isShowing) {
            control.bluetoothPermissionDialog!!.dismiss()
            control.bluetoothPermissionDialog = null
        }
        // Granted goes to the audio manager singleton; denied goes to the permission helper.
        if (granted) {
            MeetingAudioManager.getInstance().onBluetoothPermissionGrant()
        } else {
            AudioPermissionHelper.onBluetoothPermissionDenied()
        }
    }
}
