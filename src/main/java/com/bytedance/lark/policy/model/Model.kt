package com.bytedance.lark.policy.model

import com.google.gson.annotations.SerializedName
import org.json.JSONArray
import org.json.JSONObject
import java.util.UUID

/** A request to decide on: the pointcut it is made at, and the facts (JSON) it carries. */
open class PolicyRequest @JvmOverloads constructor(
    val pointKey: String,
    val json: JSONObject,
    val uuid: String = UUID.randomUUID().toString()
) {
    val name: String
        get() = pointKey
}

/** A request for whether a pointcut is controlled by the given factors (SOURCE_IP_V4, ...). */
class FactorCheckRequest @JvmOverloads constructor(
    val pointKey: String,
    val json: JSONObject,
    val factors: List<String> = emptyList()
)

typealias FactorRequest = FactorCheckRequest

typealias PolicyRequestC = FactorCheckRequest

/** Where a decision came from. */
enum class ResponseType {
    FAST_PASS,
    LOCAL,
    REMOTE,
    DOWNGRADE
}

/**
 * A decision: PERMIT, DENY, NOT_APPLICABLE or INDETERMINATE, the policies that led to it, where it
 * came from, and the error that made it a downgrade, if any.
 */
data class PolicyResult @JvmOverloads constructor(
    val decision: String,
    val uuid: String,
    val policies: List<Policy>? = null,
    val needCache: Boolean = false,
    val responseType: ResponseType = ResponseType.REMOTE,
    val errorCode: Int? = null,
    val policyTypes: List<String>? = null,
    val errorMsg: String? = null,
    val authProfileId: String = "",
    val denyPointInfo: String? = null
) {
    /** The policies as reported: their names and types. */
    class Reasons(private val policies: List<Policy>) {
        fun toJsonString(): String = JSONArray().also { array ->
            policies.forEach { array.put(JSONObject().put("name", it.name).put("type", it.policyType)) }
        }.toString()
    }

    val type: ResponseType
        get() = responseType

    val state: String
        get() = decision

    val reasons: Reasons?
        get() = policies?.let { Reasons(it) }

    val isAllow: Boolean
        get() = decision == "PERMIT"

    val policyIds: List<String>?
        get() = policies?.map { it.policyId }

    /** Why the decision is a downgrade, if it is. */
    val error: String?
        get() = errorMsg ?: errorCode?.toString()

    fun error(): String? = error

    val source: ResponseType
        get() = responseType

    fun resultSource(): ResponseType = responseType
}

/** One policy of a type: its condition, rules and how their effects combine. */
open class Policy(
    @SerializedName("id") val policyId: String = "",
    @SerializedName("name") val name: String = "",
    @SerializedName("version") val version: Long = 0,
    @SerializedName("effect") val effect: String = "DENY",
    @SerializedName("policy_type") val policyType: String = "",
    @SerializedName("category") val category: String = "",
    @SerializedName("condition") val condition: Condition = Condition(),
    @SerializedName("rules") val rules: List<Rule> = emptyList(),
    @SerializedName("combine_algorithm") val combineAlgorithm: String = "DENY_OVERRIDES"
)

/** A policy that a downgraded decision names: just its name. */
class DowngradePolicy(name: String) : Policy(policyId = name, name = name)

/** An expression of the rule language, true when it applies. */
class Condition(@SerializedName("expression") val expression: String = "true")

class Rule(
    @SerializedName("condition") val condition: Condition = Condition(),
    @SerializedName("result") val result: RuleResult = RuleResult("NOT_APPLICABLE")
)

/** The effect of a rule that applies, and the entrances (sub-conditions) that name its rule ids. */
class RuleResult(
    @SerializedName("effect") val effect: String,
    @SerializedName("entrances") val entrances: List<RuleEntrance>? = null
)

class RuleEntrance(
    @SerializedName("condition") val condition: Condition = Condition(),
    @SerializedName("rule_ids") val ruleIds: List<String> = emptyList()
)

/**
 * Where requests are decided: the pointcut's policy types, the JSON paths of its facts, its
 * constants, what a downgrade decides (decisionMode 1 permits) and the policies it names.
 */
class Pointcut(
    @SerializedName("key") val key: String = "",
    @SerializedName("types") val types: List<String> = emptyList(),
    @SerializedName("json_paths") val jsonPaths: Map<String, String> = emptyMap(),
    @SerializedName("constants") val constants: Map<String, String> = emptyMap(),
    @SerializedName("decision_mode") val decisionMode: Int = 0,
    @SerializedName("downgrade_names") val downgradeNames: List<String>? = null
)

/** The policy types this engine decides locally. */
object SupportedPointcutTypes {
    @JvmStatic
    fun getSupportedTypes(): List<String> = listOf("FILE_BIZ", "DLP", "TT_BLOCK", "SOURCE_IP_V4")
}

/** The policies of the signed-in user, and how each type's effects combine. */
class BusinessPolicy(
    @SerializedName("policies") val policies: List<Policy> = emptyList(),
    @SerializedName("policy_type_2_combine_algorithm") val policyType2combineAlgorithm: Map<String, String> = emptyMap()
)

/** The tenants that have deployed policies, by policy type. */
class TenantPolicyData(
    @SerializedName("tenants_by_policy_type") val tenantsByPolicyType: Map<String, List<String>> = emptyMap()
)

/** The error codes that the engine reports. */
enum class ErrorCode(val code: Int) {
    UNKNOWN_ERROR(1000),
    FAST_PASS_REQUEST_ERROR(1001),
    DOWNGRADE_FAILED_ERROR(1002),
    SERVER_DECISION_ERROR(1003),
    POLICY_FETCH_ERROR(1004),
    SERVER_POLICY_TENANT_ERROR(1005),
    NOT_FOUND_COMBINE_ALGORITHM_ERROR(1006),
    POINTCUT_FETCH_ERROR(1007)
}

/** The sinks and settings that the host app gives the engine. */
class PolicyConfig(
    val logSink: com.bytedance.lark.policy.sinks.LogSink? = null,
    val monitorSink: com.bytedance.lark.policy.sinks.MonitorSink? = null,
    val eventReporter: com.bytedance.lark.policy.sinks.EventReporter? = null,
    val jsonProcessor: com.bytedance.lark.policy.sinks.JsonProcessor? = null,
    val taskExecutor: com.bytedance.lark.policy.sinks.ListenerRegistry? = null,
    val settingsReader: com.bytedance.lark.policy.sinks.SettingsReader? = null,
    val keyValueStore: com.bytedance.lark.policy.sinks.KeyValueStore? = null,
    val filterStore: com.bytedance.lark.policy.sinks.KeyValueStore? = null
)
