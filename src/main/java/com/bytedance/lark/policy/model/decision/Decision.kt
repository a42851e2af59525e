package com.bytedance.lark.policy.model.decision

import org.json.JSONObject

/** The effect of the rules of one policy, and the ids of the rules that applied. */
data class RuleEntry(val effect: String, val ruleIds: List<String>? = null)

data class RuleGroupResult(val effect: String, val ruleIds: List<String>?, val combineAlgorithm: String)

/** How one policy was evaluated for a request. */
data class PolicyEvaluation(
    val policyId: String,
    val effect: String,
    val policyVersion: Long,
    val matched: Boolean,
    val ruleGroupResult: RuleGroupResult? = null
)

/** The record of a local decision that is logged for the admin. */
data class PolicyRecord(
    val altEffect: String?,
    val evaluations: List<PolicyEvaluation>,
    val contextId: String,
    val timestamp: String,
    val uuid: String,
    val category: String,
    val recommendedAction: String,
    val recommendedMatchedRuleIds: List<String>?,
    val riskTier: String,
    val logFields: Map<String, Any?>? = null,
    val req_attr_types: String? = null
) {
    fun toJson(): JSONObject = JSONObject()
        .put("alt_effect", altEffect)
        .put("context_id", contextId)
        .put("timestamp", timestamp)
        .put("uuid", uuid)
        .put("category", category)
        .put("recommended_action", recommendedAction)
        .put("recommended_matched_rule_ids", recommendedMatchedRuleIds?.joinToString(","))
        .put("risk_tier", riskTier)
        .put("log_fields", logFields?.let { JSONObject(it) })
        .put("req_attr_types", req_attr_types)
        .put("evaluations", evaluations.joinToString(",") { "${it.policyId}:${it.matched}" })
}

/** A local decision: its effect, the rules that applied, and its record. */
class DecisionResult @JvmOverloads constructor(
    val effect: String,
    val hitRuleIds: List<String>? = null,
    val record: PolicyRecord? = null
) {
    val decision: String
        get() = effect

    val policyRecord: PolicyRecord?
        get() = record

    /** The ids of the policies that matched. */
    val policyNames: List<String>?
        get() = record?.evaluations?.filter { it.matched }?.map { it.policyId }
}
