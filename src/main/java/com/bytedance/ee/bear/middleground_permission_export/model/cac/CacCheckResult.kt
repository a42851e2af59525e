package com.bytedance.ee.bear.middleground_permission_export.model.cac

import com.ss.android.lark.security.compliance.api.model.filepolicy.FileAuthResultFrom

/**
 * A conditional-access (CAC) check's answer: allowed or not, who decided, and the security SDK's
 * own result, which performs the SDK's action for a file-policy denial.
 */
interface CacCheckResult {
    fun allowed(): Boolean

    fun fromSource(): FileAuthResultFrom

    fun secSdkResult(): SecSdkResult?

    interface SecSdkResult {
        fun handleAction()
    }
}
