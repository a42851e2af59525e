package com.ss.android.lark.conditional.access.auth

import com.bytedance.lark.policy.model.ResponseType
import com.ss.android.lark.security.compliance.api.model.filepolicy.ResultType
import com.ss.android.lark.security.compliance.api.model.filepolicy.ValidateResultSource

/**
 * A kept answer: allowed or not, the auth profile and policies that decided it, where it came
 * from, whether the deny view is shown, and when it expires (ms, null: never).
 */
class AuthCacheEntry(
    val isAllow: Boolean,
    val hitAuthProfileId: String,
    val cacheType: ResponseType?,
    val denyPointView: Boolean,
    val isIntercepted: Boolean,
    var expireTime: Long?,
    val hitPolicyIds: List<String>?
)

/** The kept answers of the task-cached pointcuts, as stored. */
class AuthResultCallback(val taskCache: HashMap<String, AuthCacheEntry>?)

/** When the current user's cache started loading. */
object AuthTiming {
    @JvmStatic
    var startTime: Long = 0L
}

/** The session of the file policies: reset when the user changes. */
object AuthSessionState {
    @JvmStatic
    fun reset() {
        AuthTiming.startTime = System.currentTimeMillis()
    }
}

/** When the policies were last loaded for the user. */
object RefreshTimeRecorder {
    @Volatile
    var initialTime: Long = 0L
        private set

    @JvmStatic
    fun setInitialTime(time: Long) {
        initialTime = time
    }
}

/** The answers of checks that aren't decided by the engine's policies. */
object PolicyRegistry {
    /** The pointcuts checked while the file protection is off. */
    @JvmStatic
    fun allowedPointKeys(): Set<String> = setOf("PointKey_CCM_OPEN_EXTERNAL_ACCESS", "PointKey_CCM_OPEN_EXTERNAL_ACCESS_WITH_OBJECT")

    /** Pointcuts whose answers are kept per task, not in a pointcut's LRU cache. */
    @JvmStatic
    fun taskCachePointKeys(): Set<String> = setOf("PointKey_CCM_OPEN_EXTERNAL_ACCESS_WITH_OBJECT")

    /** Pointcuts whose answers are never kept. */
    @JvmStatic
    fun noCachePointKeys(): Set<String> = setOf("PointKey_CCM_OPEN_EXTERNAL_ACCESS")

    @JvmStatic
    fun getIgnoredPointKeys(): Set<String> = emptySet()

    @JvmStatic
    fun getRetryPointKeys(): Set<String> = setOf("PointKey_IM_MSG_FILE_READ")

    /** The checks made at start for the user, by task id. */
    @JvmStatic
    val cachedModels: MutableMap<String, com.ss.android.lark.security.compliance.api.model.filepolicy.PolicyModel> = LinkedHashMap()

    /** The checks made for senders' tenants, by task id. */
    @JvmStatic
    val senderModels: MutableMap<String, com.ss.android.lark.security.compliance.api.model.filepolicy.PolicyModel> = LinkedHashMap()

    /** The answer that an engine decision gives. */
    @JvmStatic
    fun toAuthResult(result: com.bytedance.lark.policy.model.PolicyResult?, source: ValidateResultSource): AuthResult =
        when (result?.decision) {
            "PERMIT" -> AuthResult(ResultType.ALLOW, source, null)
            "DENY" -> AuthResult(ResultType.DENY, source, result.policies).also { it.setDenyPointView(true) }
            else -> AuthResult(ResultType.ERROR, source, null)
        }

    @JvmStatic
    fun build(result: com.bytedance.lark.policy.model.PolicyResult?, source: ValidateResultSource): AuthResult =
        toAuthResult(result, source)
}
