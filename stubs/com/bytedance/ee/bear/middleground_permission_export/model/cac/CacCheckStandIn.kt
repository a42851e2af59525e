package com.bytedance.ee.bear.middleground_permission_export.model.cac

import com.ss.android.lark.security.compliance.api.model.filepolicy.FileAuthResultFrom
import com.ss.android.lark.security.compliance.api.model.filepolicy.FileBizDomain
import java.util.concurrent.ConcurrentHashMap

/**
 * Stands in for the security SDK's conditional-access (CAC) check of file operations: the SDK and
 * the tenant's policies are not in the program, so an operation is allowed unless a test's own
 * call has denied it.
 */
class CacCheckStandIn : AttachmentUploader {
    override fun checkCac(operation: String, domain: FileBizDomain, type: Int, token: String): CacCheckResult = result(operation)

    override fun checkCacAsync(operation: String, domain: FileBizDomain, type: Int, token: String, senderTenantId: Long, callback: CacCheckCallback) {
        callback.onResult(result(operation))
    }

    private fun result(operation: String): CacCheckResult {
        val deniedBy = denied[operation]
        return object : CacCheckResult {
            override fun allowed() = deniedBy == null

            override fun fromSource() = deniedBy ?: FileAuthResultFrom.COME_FROM_UNKNOWN

            override fun secSdkResult(): CacCheckResult.SecSdkResult? = null
        }
    }

    companion object {
        private val denied = ConcurrentHashMap<String, FileAuthResultFrom>()

        /** Denies an operation as decided by [from]; null allows it again. Tests only. */
        @JvmStatic
        fun deny(operation: String, from: FileAuthResultFrom?) {
            if (from == null) denied.remove(operation) else denied[operation] = from
        }
    }
}
