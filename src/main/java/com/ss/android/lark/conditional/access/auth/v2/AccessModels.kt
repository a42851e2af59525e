package com.ss.android.lark.conditional.access.auth.v2

import com.bytedance.lark.policy.model.PolicyResult
import com.ss.android.lark.conditional.access.auth.AuthResult
import com.ss.android.lark.conditional.access.auth.PolicyRegistry
import com.ss.android.lark.security.compliance.api.model.filepolicy.ValidateLogInfo
import com.ss.android.lark.security.compliance.api.model.filepolicy.ValidateResultSource

/** The answer to one check, as the access chain passes it on. */
typealias AccessResult = AuthResult

/** A kept permission: allowed or not, its detail and extra, and when it expires (ms, null: never). */
class PermissionDetail(
    private val allow: Boolean,
    private val detail: Any?,
    private val extra: Any?,
    private val expireTime: Long?,
    val authProfileId: String,
    val policyIds: List<String>?
) {
    fun isAllow(): Boolean = allow

    fun detail(): Any? = detail

    fun extra(): Any? = extra

    fun expireTime(): Long? = expireTime
}

object AccessResultFactory {
    @JvmStatic
    fun create(result: PolicyResult?, source: ValidateResultSource): AccessResult = PolicyRegistry.build(result, source)

    /** The pointcuts checked while the file protection is off. */
    @JvmStatic
    fun supportedPointKeys(): Set<String> = PolicyRegistry.allowedPointKeys()
}

object AccessLogBuilder {
    /** The log entry of a kept permission decided by policies, or null. */
    @JvmStatic
    fun buildLogInfo(detail: PermissionDetail): ValidateLogInfo? =
        if (detail.authProfileId.isNotEmpty() && !detail.policyIds.isNullOrEmpty()) ValidateLogInfo(detail.authProfileId, detail.policyIds) else null
}
