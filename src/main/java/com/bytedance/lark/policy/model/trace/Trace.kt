/*
 * Data types for tracing decisions: enums whose code fields give the number reported for a result
 * or for where a batch's decisions came from, and cost records that turn their fields into JSON
 * objects. CombineCostRecord and SingleCostRecord implement CombineCost and SingleCost, so a
 * caller can serialize whichever record it holds through toJsonObject.
 */
package com.bytedance.lark.policy.model.trace

import org.json.JSONObject

/** How a decision ended, as traced. */
enum class TraceResultType(val code: Int) {
    /**
     * Each code is set explicitly, so reordering the constants does not change what is reported.
     */
    PASS(0),
    BLOCK(1),
    ERROR(2)
}

/** Where the decisions of a batch came from, as traced. */
enum class TraceResultState(val code: Int) {
    FAST_PASS(0),
    ONLY_LOCAL(1),
    ONLY_REMOTE(2),
    MIX_REMOTE(3),
    ONLY_DOWNGRADE(4),
    MIX_DOWNGRADE(5)
}

interface CombineCost {
    fun toJsonObject(): JSONObject
}

/** What deciding a batch cost (ms). */
class CombineCostRecord(val total: Long, val count: Int, val localCalcEsTime: Long, val requestEsTime: Long) : CombineCost {
    /**
     * Times go out under snake_case keys, so localCalcEsTime is written as local_calc_es_time.
     */
    override fun toJsonObject(): JSONObject = JSONObject()
        .put("total", total).put("count", count)
        .put("local_calc_es_time", localCalcEsTime).put("request_es_time", requestEsTime)
}

interface SingleCost {
    fun toJsonObject(): JSONObject
}

/** What deciding one request locally cost. */
class SingleCostRecord(
    val traceId: String,
    val pointKey: String,
    val tenantId: String,
    val userId: String,
    val objectId: String,
    val status: Int,
    val policyCount: Int,
    val totalTime: Long,
    val avgTime: Long,
    val cpuTime: Long,
    val ioTime: Long,
    val waitTime: Long,
    val reason: String,
    val algorithm: String
) : SingleCost {
    override fun toJsonObject(): JSONObject = JSONObject()
        .put("trace_id", traceId).put("point_key", pointKey).put("tenant_id", tenantId)
        .put("user_id", userId).put("object_id", objectId).put("status", status)
        .put("policy_count", policyCount).put("total_time", totalTime).put("avg_time", avgTime)
        .put("cpu_time", cpuTime).put("io_time", ioTime).put("wait_time", waitTime)
        .put("reason", reason).put("algorithm", algorithm)
}

/** One decision as traced. */
class ResultTrace(val name: String, val state: String, val reasons: String, val type: String) {
    /**
     * The keys match the constructor fields one to one, and all four values are strings.
     */
    fun toJsonObject(): JSONObject = JSONObject()
        .put("name", name).put("state", state).put("reasons", reasons).put("type", type)
}
