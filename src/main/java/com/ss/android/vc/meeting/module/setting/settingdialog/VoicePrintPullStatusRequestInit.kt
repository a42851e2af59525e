/*
 * Builder initializer for a voice print status pull request, using the same logic as the clear
 * request: empty user or tenant IDs become null before assignment.
 */
package com.ss.android.vc.meeting.module.setting.settingdialog

import android.text.TextUtils
import com.ss.android.lark.pb.voiceprint.VoicePrintPullStatusRequest

internal class VoicePrintPullStatusRequestInit(private val userId: String?, private val tenantId: String?) : Function1<VoicePrintPullStatusRequest.Builder, Unit> {
    override fun invoke(builder: VoicePrintPullStatusRequest.Builder) {
        builder.userId = if (TextUtils.isEmpty(userId)) null else userId
        builder.tenantId = if (TextUtils.isEmpty(tenantId)) null else tenantId
    }
}
