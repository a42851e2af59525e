package com.bytedance.ee.bear.middleground.permission

import com.bytedance.ee.bear.middleground_permission_export.model.policy.AttachmentUploader
import com.ss.android.lark.security.compliance.api.model.filepolicy.FileBizDomain
import org.koin.java.KoinJavaComponent.get
import com.bytedance.ee.bear.middleground_permission_export.model.cac.AttachmentUploader as CacCheck

/** A file-policy denial's action: the CAC check's security SDK result performs it (when there is one). */
class FilePolicyActionImpl : AttachmentUploader {
    override fun upload(operation: String, domain: FileBizDomain, type: Int, token: String) {
        get(CacCheck::class.java).checkCac(operation, domain, type, token).secSdkResult()?.handleAction()
    }
}
