package com.ss.android.vc.net.service

import com.ss.android.vc.common.log.VCLogHelper
import com.ss.android.vc.entity.ParticipantMeetingRole
import com.ss.android.vc.entity.ParticipantSettings
import com.ss.android.vc.net.call.ChangeParticipantSettingsCall

/** Meeting requests that pages send without a control of their own. */
object VcBizService {
    private const val TAG = "VcBizService"

    /**
     * Sends the user's own device states to the server. Without a permission the device's status
     * is sent as NO_PERMISSION.
     */
    @JvmStatic
    fun changeOwnSetting(
        meetingId: String?,
        cameraMuted: Boolean?,
        microphoneMuted: Boolean?,
        handsStatus: ParticipantSettings.HandsStatus?,
        cameraStatus: ParticipantSettings.EquipmentStatus?,
        microphoneStatus: ParticipantSettings.EquipmentStatus?,
        hasCameraPermission: Boolean,
        hasAudioPermission: Boolean,
        role: ParticipantMeetingRole?
    ) {
        VCLogHelper.logInfoFiltered(TAG, "[changeOwnSetting]", "camera=$cameraStatus/$hasCameraPermission mic=$microphoneStatus/$hasAudioPermission")
        ChangeParticipantSettingsCall.forDeviceStates(
            meetingId, cameraMuted, microphoneMuted, handsStatus,
            if (hasCameraPermission) cameraStatus else ParticipantSettings.EquipmentStatus.NO_PERMISSION,
            if (hasAudioPermission) microphoneStatus else ParticipantSettings.EquipmentStatus.NO_PERMISSION,
            null, role
        ).start()
    }
}
