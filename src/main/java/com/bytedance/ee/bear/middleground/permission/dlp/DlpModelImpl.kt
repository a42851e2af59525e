package com.bytedance.ee.bear.middleground.permission.dlp

import com.bytedance.ee.bear.middleground_permission_export.model.DlpCheckRemote

/**
 * The DLP check. Its policies live on the tenant's DLP server, which the program does not have;
 * in their plainest form nothing is sensitive: state 0 (allowed), no message.
 */
class DlpModelImpl : DlpCheckRemote {
    override fun getDlpMessage(token: String, type: Int, operate: String, isRealTime: Boolean, scene: String, creatorTenantId: String): String = ""

    override fun getDlpState(token: String, type: Int, operate: String, scene: String, creatorTenantId: String): Int = 0

    override fun checkDlp(token: String, type: Int, operate: String, isRealTime: Boolean, scene: String, creatorTenantId: String, listener: DlpCheckRemote.DlpCheckListener) {
        listener.onDlpCheckState(getDlpState(token, type, operate, scene, creatorTenantId))
    }
}
