package com.ss.android.lark.conditional.access.auth

import com.ss.android.lark.security.compliance.api.model.filepolicy.ResultType
import com.ss.android.lark.security.compliance.api.model.filepolicy.ValidateLogInfo
import com.ss.android.lark.security.compliance.api.model.filepolicy.ValidateResult
import com.ss.android.lark.security.compliance.api.model.filepolicy.ValidateResultSource

/**
 * The answer to one check: allowed, denied or not known, where it came from, whether it came from
 * a policy that still applies (valid) or one that has expired, whether the user is shown the deny
 * view, and the policy sets that decided it (for the admin's log).
 */
class AuthResult(
    private var type: ResultType,
    private var src: ValidateResultSource,
    private var details: List<Any>?
) {
    private var denyPointView = false
    private var intercepted = false
    private var hitPolicy = true
    private var cacheValid = true
    private var refresh = false
    private var logInfos: List<ValidateLogInfo> = emptyList()
    private var extra: Any? = null

    val resultType: ResultType
        get() = type

    val source: ValidateResultSource
        get() = src

    val resultSource: ValidateResultSource
        get() = src

    /** The answer came from a policy that has expired since. */
    val isExpired: Boolean
        get() = !hitPolicy

    val isValid: Boolean
        get() = cacheValid

    /** The policy sets that decided the answer, as the user's operation is reported. */
    val operateRecords: List<ValidateLogInfo>
        get() = logInfos

    fun resultType(): ResultType = type

    fun source(): ValidateResultSource = src

    fun needRefresh(): Boolean = refresh || isExpired

    fun isCacheValid(): Boolean = cacheValid

    fun setResultType(type: ResultType) {
        this.type = type
    }

    fun setDenyPointView(denyPointView: Boolean) {
        this.denyPointView = denyPointView
    }

    fun setInterceptType(intercepted: Boolean) {
        this.intercepted = intercepted
    }

    fun setHitPolicy(hit: Boolean) {
        hitPolicy = hit
    }

    fun setCacheValid(valid: Boolean) {
        cacheValid = valid
    }

    fun setValidateLogInfos(infos: List<ValidateLogInfo>) {
        logInfos = infos
    }

    fun setLogInfos(infos: List<ValidateLogInfo>) = setValidateLogInfos(infos)

    fun setObjects(objects: List<Any>) {
        details = objects
    }

    fun setDetails(objects: List<Any>) = setObjects(objects)

    fun setDetail(detail: Any?) {
        details = detail?.let { listOf(it) }
    }

    fun setExtra(extra: Any?) {
        this.extra = extra
    }

    fun isDenyPointView(): Boolean = denyPointView

    fun isIntercepted(): Boolean = intercepted

    /**
     * The answer of a check and of its object's check: a deny wins, then an unknown answer; the
     * deny view and log entries of both are kept.
     */
    fun merge(other: AuthResult?): AuthResult {
        if (other == null) return this
        val winner = when {
            type == ResultType.DENY -> this
            other.type == ResultType.DENY -> other
            type == ResultType.ERROR -> this
            other.type == ResultType.ERROR -> other
            else -> this
        }
        return AuthResult(winner.type, winner.src, winner.details).also {
            it.denyPointView = denyPointView || other.denyPointView
            it.intercepted = intercepted || other.intercepted
            it.hitPolicy = hitPolicy && other.hitPolicy
            it.cacheValid = cacheValid && other.cacheValid
            it.logInfos = logInfos + other.logInfos
        }
    }

    override fun toString(): String = "AuthResult($type, $src, denyView=$denyPointView, expired=$isExpired)"
}

/** The answer as the businesses get it. */
fun AuthResult.toValidateResult(): ValidateResult = ValidateResult(resultType, source, isDenyPointView())
