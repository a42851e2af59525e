package com.bytedance.ee.bear.middleground_permission_export.model

/**
 * The DLP (data loss prevention) check of a document operation: the message of a denial (empty
 * when allowed), the state (0 allowed, 1 detecting, 2 sensitive), or the state asynchronously.
 */
interface DlpCheckRemote {
    fun getDlpMessage(token: String, type: Int, operate: String, isRealTime: Boolean, scene: String, creatorTenantId: String): String

    fun getDlpState(token: String, type: Int, operate: String, scene: String, creatorTenantId: String): Int

    fun checkDlp(token: String, type: Int, operate: String, isRealTime: Boolean, scene: String, creatorTenantId: String, listener: DlpCheckListener)

    interface DlpCheckListener {
        fun onDlpCheckState(state: Int)
    }

    object DlpOperateKeys {
        const val CCM_COPY_OPERATE = "CCM_COPY"
        const val CCM_EXPORT_OPERATE = "CCM_EXPORT"
        const val CCM_OPEN_EXTERNAL_ACCESS = "CCM_OPEN_EXTERNAL_ACCESS"
        const val CCM_CREATE_COPY_OPERATE = "CCM_CREATE_COPY"
    }
}
