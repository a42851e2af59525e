/*
 * Buffers two kinds of report entries, policy records passed to log() and evaluate infos passed to
 * save() or report(), in lists guarded by the object's lock. flush() moves both into one request
 * body and sends it. Sending waits until start() has been called, and entries buffered before then
 * go out with the first flush after it. clear() drops both buffers and turns sending off again.
 */
package com.bytedance.lark.policy.log

import com.bytedance.lark.policy.PolicyEngine
import com.bytedance.lark.policy.model.decision.PolicyRecord
import com.bytedance.lark.policy.model.evaluate.EvaluateInfo
import com.bytedance.lark.policy.network.PolicyRequestSender
import com.bytedance.lark.policy.utils.Logger
import org.json.JSONArray
import org.json.JSONObject

/**
 * The evaluation log for the admin: local decisions and the policy sets that validations used.
 * Saved entries are sent with the next report; a report goes to the server at once.
 */
object EvaluateInfoLogger {
    private const val API = "/lark/scs/guardian/policy_engine/evaluate_info/report"
    private val saved = ArrayList<EvaluateInfo>()
    private val records = ArrayList<JSONObject>()
    /**
     * Volatile, so start() and clear() on one thread are seen by flush() on others.
     */
    @Volatile
    private var started = false

    @JvmStatic
    fun start() {
        started = true
    }

    @JvmStatic
    fun clear() {
        synchronized(this) {
            saved.clear()
            records.clear()
        }
        started = false
    }

    @JvmStatic
    fun log(attributes: PolicyRecord?, isPreEvaluate: Boolean) {
        // Null records and pre-evaluation records are never buffered.
        if (attributes == null || isPreEvaluate) return
        synchronized(this) { records.add(attributes.toJson()) }
        flush()
    }

    @JvmStatic
    fun save(list: List<EvaluateInfo>) {
        synchronized(this) { saved.addAll(list) }
    }

    @JvmStatic
    fun report(list: List<EvaluateInfo>) {
        synchronized(this) { saved.addAll(list) }
        flush()
    }

    private fun flush() {
        // Not started: entries stay buffered for a later flush.
        if (!started) {
            Logger.debug("EvaluateInfoLogger", "not started, keep ${saved.size} entries")
            return
        }
        val body = JSONObject()
        synchronized(this) {
            // With nothing buffered no request is sent; the return leaves flush() itself, since
            // synchronized is inline.
            if (saved.isEmpty() && records.isEmpty()) return
            body.put("evaluate_infos", JSONArray().also { array ->
                saved.forEach {
                    array.put(JSONObject().put("uk", it.uk).put("policy_set_keys", JSONArray(it.policySetKeys)).put("timestamp", it.timestamp))
                }
            })
            body.put("policy_records", JSONArray(records))
            // Buffers are emptied under the same lock that read them, so each entry goes into
            // exactly one request.
            saved.clear()
            records.clear()
        }
        // The reply is only logged; sent entries are not kept, whatever the response.
        PolicyRequestSender.sendRequestAsync(API, body) { response ->
            Logger.info("EvaluateInfoLogger", "report done: ${response != null}, engine on: ${PolicyEngine.getExecutorConfig() != null}")
        }
    }
}
