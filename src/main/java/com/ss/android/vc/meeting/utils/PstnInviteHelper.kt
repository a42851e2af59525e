package com.ss.android.vc.meeting.utils

import com.ss.android.vc.meeting.model.MeetingModel
import com.ss.android.vc.meeting.module.meetingdialog.meetinginfo.pstn.PstnInviteInfo
import com.ss.android.vc.net.callback.NetCallback
import com.ss.android.vc.net.callback.NetError

/** Phone (PSTN) invitations: whether they are on, and the numbers to dial in. */
object PstnInviteHelper {
    @JvmStatic
    fun isPstnEnabled(isParticipant: Boolean): Boolean =
        com.ss.android.vc.service.FeatureGate.isEnabled("byteview.meeting.pstn") && !isParticipant

    /** The dial-in numbers the meeting model holds; without a model the caller learns of an error. */
    @JvmStatic
    fun requestPstnInviteInfo(model: MeetingModel?, callback: NetCallback<List<PstnInviteInfo>>) {
        if (model == null) {
            callback.onError(NetError(-1, "no meeting model"))
            return
        }
        callback.onSuccess(model.pstnInviteInfos)
    }
}
