package com.ss.android.lark.conditional.access.utils

import com.bytedance.lark.policy.model.PolicyResult
import com.bytedance.lark.policy.model.ResponseType
import com.ss.android.lark.conditional.access.auth.AuthResult
import com.ss.android.lark.featuregating.FeatureGatingModule
import com.ss.android.lark.log.Log
import com.ss.android.lark.security.compliance.api.model.filepolicy.PolicyModel
import com.ss.android.lark.security.compliance.api.model.filepolicy.ResultType
import com.ss.android.lark.security.compliance.api.model.filepolicy.ValidateConfig
import com.ss.android.lark.security.compliance.api.model.filepolicy.ValidateResultSource
import com.ss.android.lark.security.compliance.infra.report.ScsReporter

/** The file policies' log; consoleOutput lines are written at warning level too. */
object AuthLogger {
    @JvmStatic
    @JvmOverloads
    fun info(tag: String, msg: String, consoleOutput: Boolean = false) {
        Log.i(tag, msg)
        if (consoleOutput) Log.w(tag, msg)
    }

    @JvmStatic
    @JvmOverloads
    fun warn(tag: String, msg: String, consoleOutput: Boolean = false) = Log.w(tag, msg)

    @JvmStatic
    fun i(tag: String, msg: String) = info(tag, msg)
}

/** The feature gates of the file policies. */
object AuthSwitch {
    private fun fg(key: String): Boolean = FeatureGatingModule.getFeatureGatingService().isEnable(key)

    /** The file protection is on for the user. */
    @get:JvmName("enabledValue")
    val isEnabled: Boolean
        get() = isEnabled()

    @JvmStatic
    fun isEnabled(): Boolean = fg("lark.security.file_protection_client")

    @JvmStatic
    fun isEventEnabled(): Boolean = fg("lark.security.file_protection_event")

    @JvmStatic
    fun isObjectEnabled(): Boolean = fg("lark.security.file_protection_object")

    @JvmStatic
    fun isObjectPolicyEnabled(): Boolean = isObjectEnabled()

    @JvmStatic
    fun isActiveDetectDisabled(): Boolean = fg("lark.security.file_protection_active_detect_disabled")
}

/** The file policies' monitor. */
object FileAuthMonitor {
    /** Why the answers were asked for. */
    enum class UpdateTrigger {
        ColdBoot,
        UIdChange,
        PushNotification,
        BackToFront,
        NetworkChange,
        DocScene,
        Retry,
        NoCacheRetry,
        BusinessCheck
    }

    /** The triggers of a user's own operation. */
    @JvmField
    val OPERATION_TRIGGERS = setOf(UpdateTrigger.BusinessCheck, UpdateTrigger.NoCacheRetry, UpdateTrigger.DocScene)

    /** Why a batch was asked for, and what the business handed along. */
    class UpdateInfo @JvmOverloads constructor(private val trigger: UpdateTrigger, private val extra: Any? = null) {
        val config: UpdateTrigger
            get() = trigger

        fun getTrigger(): UpdateTrigger = trigger

        fun trigger(): UpdateTrigger = trigger

        fun getExtra(): Any? = extra
    }

    private fun report(event: String, params: Map<String, Any?>) = ScsReporter.report(event, params)

    @JvmStatic
    fun checkResult(model: PolicyModel, type: ResultType, source: ValidateResultSource) =
        report("scs_file_policy_check", mapOf("point_key" to model.pointKey, "result" to type.name, "source" to source.name))

    @JvmStatic
    fun report(model: PolicyModel, type: ResultType, source: ValidateResultSource) = checkResult(model, type, source)

    @JvmStatic
    fun allowWithCachedExpiredResultHit(model: PolicyModel, sinceMillis: Long) =
        report("scs_file_policy_expired_hit", mapOf("point_key" to model.pointKey, "since" to sinceMillis))

    @JvmStatic
    fun reportPermissionExpired(model: PolicyModel, sinceMillis: Long) =
        report("scs_file_policy_permission_expired", mapOf("point_key" to model.pointKey, "since" to sinceMillis))

    @JvmStatic
    fun monitorCacheExpired(model: PolicyModel, sinceMillis: Long) = reportPermissionExpired(model, sinceMillis)

    @JvmStatic
    fun monitorCacheLatency(model: PolicyModel, millis: Long) =
        report("scs_file_policy_cache_latency", mapOf("point_key" to model.pointKey, "latency" to millis))

    @JvmStatic
    fun reportCacheLoadDuration(millis: Long) = report("scs_file_policy_cache_load", mapOf("duration" to millis))

    @JvmStatic
    fun trackAsync(millis: Long, trigger: UpdateTrigger, results: Map<String, PolicyResult>) =
        report("scs_file_policy_validate", mapOf("engine" to "dispatcher", "trigger" to trigger.name, "cost" to millis, "count" to results.size))

    @JvmStatic
    fun trackSync(millis: Long, trigger: UpdateTrigger, results: Map<String, PolicyResult>) =
        report("scs_file_policy_validate", mapOf("engine" to "policy", "trigger" to trigger.name, "cost" to millis, "count" to results.size))
}

/** Builds the answers given to the businesses. */
object ValidateResultBuilder {
    /** The answers of the models, in order. */
    @JvmStatic
    fun buildResultMap(models: List<PolicyModel>, results: List<AuthResult>): MutableMap<String, AuthResult> =
        models.zip(results).associateTo(LinkedHashMap()) { (model, result) -> model.taskId to result }

    /** No answer could be had: the operation is allowed, so a server outage doesn't block users. */
    @JvmStatic
    fun fallbackResult(): AuthResult = AuthResult(ResultType.ALLOW, ValidateResultSource.FALLBACK, null)

    /** Without a config the deny view is shown as the policies say; a config takes the answer as is. */
    @JvmStatic
    fun applyConfig(config: ValidateConfig?, result: AuthResult): AuthResult = result

    @JvmStatic
    fun source(type: ResponseType?): ValidateResultSource = when (type) {
        ResponseType.LOCAL -> ValidateResultSource.LOCAL
        ResponseType.REMOTE -> ValidateResultSource.SERVER
        ResponseType.DOWNGRADE -> ValidateResultSource.DOWNGRADE
        ResponseType.FAST_PASS -> ValidateResultSource.FAST_PASS
        null -> ValidateResultSource.OTHERS
    }
}

/** Whether a decision's deny point shows the user the deny view. */
object PolicyResponseConverter {
    @JvmStatic
    fun convert(denyPointInfo: String?): Boolean = !denyPointInfo.isNullOrEmpty()
}

typealias DefaultResults = com.ss.android.lark.conditional.access.utils.result.DefaultResults
