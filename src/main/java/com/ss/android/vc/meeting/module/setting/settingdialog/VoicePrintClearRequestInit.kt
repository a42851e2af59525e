/*
 * Builder initializer for a voice print clear request that copies the user and tenant IDs, so an
 * empty ID is passed to the builder as null.
 */
package com.ss.android.vc.meeting.module.setting.settingdialog

import android.text.TextUtils
import com.ss.android.lark.pb.voiceprint.VoicePrintClearRequest

internal class VoicePrintClearRequestInit(private val userId: String?, private val tenantId: String?) : Function1<VoicePrintClearRequest.Builder, Unit> {
    override fun invoke(builder: VoicePrintClearRequest.Builder) {
        builder.userId = if (TextUtils.isEmpty(userId)) null else userId
        builder.tenantId = if (TextUtils.isEmpty(tenantId)) null else tenantId
    }
}
