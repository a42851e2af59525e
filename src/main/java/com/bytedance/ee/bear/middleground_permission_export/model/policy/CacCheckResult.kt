package com.bytedance.ee.bear.middleground_permission_export.model.policy

import com.ss.android.lark.security.compliance.api.model.filepolicy.FileAuthResultFrom

/** A conditional-access check's answer as the comment input reads it: allowed or not, and who decided. */
class CacCheckResult(private val allowed: Boolean, private val from: FileAuthResultFrom) {
    fun isAllowed(): Boolean = allowed

    fun resultFrom(): FileAuthResultFrom = from
}
