package com.bytedance.ee.bear.middleground_permission_export.model.cac

import com.ss.android.lark.security.compliance.api.model.filepolicy.FileBizDomain

/**
 * The conditional-access (CAC) check of a file operation, at once or asynchronously.
 */
interface AttachmentUploader {
    fun checkCac(operation: String, domain: FileBizDomain, type: Int, token: String): CacCheckResult

    fun checkCacAsync(operation: String, domain: FileBizDomain, type: Int, token: String, senderTenantId: Long, callback: CacCheckCallback)
}
