/*
 * Holds the state and server calls behind policy decisions: the signed-in user and tenant, the
 * user's pointcuts by key, batch decision and factor requests, and the lookup from policy names to
 * policies. Pointcuts live in one concurrent map: prepare() fills it from the SpCache copy of the
 * last fetch, and start() replaces it and that copy once a fetch succeeds. A timer event while a
 * user is signed in triggers a pointcut fetch and a policy sync. A logout event empties the map
 * and the user context, so later timer events do nothing until a user is set again.
 */
package com.bytedance.lark.policy.decision

import com.bytedance.lark.policy.event.Event
import com.bytedance.lark.policy.event.EventListener
import com.bytedance.lark.policy.model.FactorCheckRequest
import com.bytedance.lark.policy.model.Policy
import com.bytedance.lark.policy.model.PolicyRequest
import com.bytedance.lark.policy.model.PolicyResult
import com.bytedance.lark.policy.model.Pointcut
import com.bytedance.lark.policy.model.ResponseType
import com.bytedance.lark.policy.network.PolicyRequestSender
import com.bytedance.lark.policy.utils.Logger
import com.bytedance.lark.policy.utils.SpCache
import com.bytedance.lark.policy.utils.gson
import org.json.JSONArray
import org.json.JSONObject
import java.util.concurrent.ConcurrentHashMap

/** The signed-in user and tenant that decisions are made for. */
object DecisionContext {
    /**
     * Volatile, so a value set on one thread is seen by readers on others; the empty string means
     * no user.
     */
    @Volatile
    private var userId: String = ""
    @Volatile
    private var tenantId: String = ""

    @JvmStatic
    fun setUserTenant(userId: String, tenantId: String) {
        this.userId = userId
        this.tenantId = tenantId
    }

    /**
     * Resetting to empty strings makes isLoggedIn() return false.
     */
    @JvmStatic
    fun clear() = setUserTenant("", "")

    /**
     * Only the user id counts, so an empty tenant id still reads as signed in.
     */
    @JvmStatic
    fun isLoggedIn(): Boolean = userId.isNotEmpty()

    @JvmStatic
    fun getUserID(): String = userId

    @JvmStatic
    fun getTenantID(): String = tenantId
}

/**
 * The pointcuts of the signed-in user, fetched from the server and kept across starts.
 */
object PolicyRefresher {
    private const val API = "/lark/scs/guardian/policy_engine/pointcut/query"
    private const val KEY = "KEY_POINTCUT_USER_SP_DATA"

    /**
     * Shape of both the server reply and the stored copy: a list of pointcuts under the JSON key
     * "pointcuts".
     */
    private class Pointcuts(val pointcuts: List<Pointcut> = emptyList())

    /**
     * Keyed by each pointcut's key and written from the fetch callback, hence a concurrent map.
     */
    private val pointcuts = ConcurrentHashMap<String, Pointcut>()

    /**
     * Returns null for an unknown key, and for every key before prepare() or a successful fetch.
     */
    @JvmStatic
    fun getPointcut(key: String): Pointcut? = pointcuts[key]

    /** Loads the pointcuts kept from the last fetch. */
    @JvmStatic
    fun prepare() {
        // Cleared first, so pointcuts left from earlier don't survive when nothing is stored.
        pointcuts.clear()
        SpCache.getUserData(KEY, Pointcuts::class.java)?.let { put(it) }
    }

    /** Fetches the pointcuts again. */
    @JvmStatic
    fun start() {
        PolicyRequestSender.sendRequestAsync(API, JSONObject()) { response ->
            if (response == null) {
                // After a failed fetch the pointcuts already held stay as they are.
                Logger.error("PolicyRefresher", "fetch pointcuts failed")
                return@sendRequestAsync
            }
            // A reply that doesn't parse reaches onFailure and also leaves the held pointcuts
            // unchanged.
            runCatching { gson.fromJson(response.toString(), Pointcuts::class.java) }
                .onSuccess {
                    // Replaces rather than merges, so pointcuts the server no longer returns are
                    // dropped.
                    pointcuts.clear()
                    put(it)
                    // Stored so the next prepare() can restore these pointcuts before any fetch.
                    SpCache.putUserData(KEY, it)
                    Logger.info("PolicyRefresher", "fetched ${pointcuts.size} pointcuts")
                }
                .onFailure { Logger.error("PolicyRefresher", "bad pointcuts: ${it.message}") }
        }
    }

    @JvmStatic
    fun clear() = pointcuts.clear()

    private fun put(data: Pointcuts) {
        // Pointcuts sharing a key overwrite one another, so the last one in the list stays.
        data.pointcuts.forEach { pointcuts[it.key] = it }
    }
}

/** Decides on the server what can't be decided here. */
object ServerDecisionClient {
    private const val VALIDATE_API = "/lark/scs/guardian/policy_engine/validate"
    private const val FACTOR_API = "/lark/scs/guardian/policy_engine/factor_check"

    /**
     * Sends the requests in one batch; a request without an answer gets an INDETERMINATE decision
     * with an error code, which the caller downgrades.
     */
    @JvmStatic
    fun fetchDecisions(requests: Map<String, PolicyRequest>): Map<String, PolicyResult> {
        // Body shape: {"requests": {task: {point_key, uuid, entity}}}; the task id is also how
        // each answer is found in the reply.
        val body = JSONObject().put("requests", JSONObject().also { map ->
            requests.forEach { (task, request) ->
                map.put(task, JSONObject().put("point_key", request.pointKey).put("uuid", request.uuid).put("entity", request.json))
            }
        })
        // The call returns the reply, so this waits for it; a null reply or a missing "results"
        // object turns every task INDETERMINATE.
        val results = PolicyRequestSender.sendRequest(VALIDATE_API, body)?.optJSONObject("results")
        // mapValues keeps the input keys, so each request gets exactly one result.
        return requests.mapValues { (task, request) ->
            val result = results?.optJSONObject(task)
            if (result == null) {
                PolicyResult("INDETERMINATE", request.uuid, responseType = ResponseType.REMOTE, errorCode = -1, errorMsg = "no_server_result")
            } else {
                // A missing "policies" array yields an empty policy list.
                val names = result.optJSONArray("policies") ?: JSONArray()
                // Absent fields take defaults: decision "INDETERMINATE", need_cache true,
                // auth_profile_id "", and an empty deny_point_info becomes null. Example:
                // {"decision":"DENY","policies":["p1"]} gives DENY with one policy mapped from
                // "p1".
                PolicyResult(
                    result.optString("decision", "INDETERMINATE"),
                    request.uuid,
                    (0 until names.length()).map { PolicyMapper.createPolicy(names.getString(it), request) },
                    result.optBoolean("need_cache", true),
                    ResponseType.REMOTE,
                    authProfileId = result.optString("auth_profile_id"),
                    denyPointInfo = result.optString("deny_point_info").ifEmpty { null }
                )
            }
        }
    }

    /** Asks whether each pointcut is controlled by its factors; unanswered ones are not. */
    @JvmStatic
    fun checkFactors(requests: Map<String, FactorCheckRequest>, callback: (Map<String, Boolean>) -> Unit) {
        val body = JSONObject().put("requests", JSONObject().also { map ->
            requests.forEach { (task, request) ->
                map.put(task, JSONObject().put("point_key", request.pointKey).put("entity", request.json).put("factors", JSONArray(request.factors)))
            }
        })
        PolicyRequestSender.sendRequestAsync(FACTOR_API, body) { response ->
            val results = response?.optJSONObject("results")
            // A task counts as controlled only when the reply marks it true; a missing reply,
            // results object or task key gives false.
            callback(requests.mapValues { results?.optBoolean(it.key, false) ?: false })
        }
    }
}

/** Finds the policy that a decision names. */
object PolicyMapper {
    /**
     * Matches by id or by name, whichever comes first in the list; with no match a placeholder
     * Policy is returned whose id and name are both the given string.
     */
    @JvmStatic
    fun createPolicy(policyName: String, request: PolicyRequest): Policy =
        BusinessPolicyManager.businessPolicy.policies.firstOrNull { it.policyId == policyName || it.name == policyName }
            ?: Policy(policyId = policyName, name = policyName)
}

/** Refreshes pointcuts and policies on each tick of the timer. */
object DecisionEventListener : EventListener {
    override fun onEvent(event: Event) {
        // Timer ticks while no user is signed in are ignored.
        if (event == Event.EVENT_TIMER && DecisionContext.isLoggedIn()) {
            PolicyRefresher.start()
            BusinessPolicyManager.syncPolicies()
        }
    }
}

/** Forgets the user's pointcuts and context when the user signs out. */
object DecisionObserver : EventListener {
    override fun onEvent(event: Event) {
        if (event == Event.EVENT_LOGOUT) {
            // Only the in-memory map is emptied here; the stored copy that prepare() reads is not
            // touched.
            PolicyRefresher.clear()
            DecisionContext.clear()
        }
    }
}
