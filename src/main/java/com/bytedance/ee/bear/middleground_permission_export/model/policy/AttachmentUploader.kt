package com.bytedance.ee.bear.middleground_permission_export.model.policy

import com.ss.android.lark.security.compliance.api.model.filepolicy.FileBizDomain

/** Carries out the security SDK's action for a file operation that a file policy denies. */
interface AttachmentUploader {
    fun upload(operation: String, domain: FileBizDomain, type: Int, token: String)
}
