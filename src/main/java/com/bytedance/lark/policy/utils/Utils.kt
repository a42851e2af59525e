package com.bytedance.lark.policy.utils

import com.bytedance.lark.policy.PolicyEngine
import com.bytedance.lark.policy.decision.PolicyRefresher
import com.bytedance.lark.policy.model.PolicyRequest
import com.bytedance.lark.policy.model.PolicyResult
import com.bytedance.lark.policy.model.Pointcut
import com.bytedance.lark.policy.model.ResponseType
import com.bytedance.lark.policy.params.ParamsSource
import com.bytedance.lark.policy.sinks.KeyValueStore
import com.bytedance.lark.policy.sinks.LogSink
import com.bytedance.lark.policy.sinks.SettingsReader
import com.google.gson.Gson
import org.json.JSONObject
import java.security.MessageDigest
import java.util.UUID

/** The engine's JSON codec. */
val gson: Gson = Gson()

/** The engine's sinks, or null before the engine is set up. */
private fun settings(): SettingsReader? = runCatching { PolicyEngine.getSettingsReader() }.getOrNull()

private fun logSink(): LogSink? = runCatching { PolicyEngine.getLogSink() }.getOrNull()

/** The engine's log, through the host's log sink. */
object Logger {
    private const val TAG = "PolicyEngine"

    @JvmStatic
    fun debug(tag: String, msg: String) = logSink()?.debug(tag, msg) ?: Unit

    @JvmStatic
    fun info(tag: String, msg: String) = logSink()?.info(tag, msg) ?: Unit

    @JvmStatic
    fun info(msg: String) = info(TAG, msg)

    @JvmStatic
    fun error(tag: String, msg: String) = logSink()?.error(tag, msg) ?: Unit

    @JvmStatic
    fun d(tag: String, msg: String) = debug(tag, msg)

    @JvmStatic
    fun i(tag: String, msg: String) = info(tag, msg)

    @JvmStatic
    fun e(tag: String, msg: String) = error(tag, msg)
}

/** The engine's switches, read from the host's settings. */
object PolicyConfig {
    val isEnabled: Boolean
        get() = isPolicyEngineEnable()

    val isLocalCalcDisabled: Boolean
        get() = isLocalValidationDisable()

    val maxLocalLimit: Int
        get() = settings()?.getInt("policy_engine_max_local_validate_limit", 20) ?: 20

    @JvmStatic
    fun isPolicyEngineEnable(): Boolean = settings()?.getBoolean("policy_engine_enable", false) ?: false

    @JvmStatic
    fun isLocalValidationDisable(): Boolean = settings()?.getBoolean("policy_engine_disable_local_validate", false) ?: false

    @JvmStatic
    fun isRustEngineEnabled(): Boolean = settings()?.getBoolean("policy_engine_use_rust_expression", false) ?: false
}

object PolicySettings {
    /** How often the timer refreshes pointcuts and policies. */
    val timerIntervalSeconds: Long
        get() = settings()?.getLong("policy_engine_fetch_interval_seconds", 300L) ?: 300L
}

/** Times named spans (ms). */
class StopWatch {
    private val starts = HashMap<String, Long>()
    private val elapsed = HashMap<String, Long>()

    fun start(key: String) {
        starts[key] = System.currentTimeMillis()
    }

    fun stop(key: String): Long {
        val begin = starts.remove(key) ?: return 0L
        return (System.currentTimeMillis() - begin).also { elapsed[key] = it }
    }

    fun elapsed(key: String): Long = elapsed[key] ?: 0L
}

object ContextIdGenerator {
    /** The value at a dotted path ("base.USER_ID") of the request's JSON, or null. */
    @JvmStatic
    fun getValueByPath(json: JSONObject, path: String): Any? {
        var node: Any? = json
        for (part in path.split('.')) {
            node = (node as? JSONObject)?.opt(part) ?: return null
        }
        return if (node == JSONObject.NULL) null else node
    }

    /** An id of the facts a decision was made on: the hash of its parameters. */
    @JvmStatic
    fun generate(params: ParamsSource): String {
        val text = params.params?.entries?.sortedBy { it.key }?.joinToString("&") { "${it.key}=${it.value.value}" }.orEmpty()
        return MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }
    }
}

/** The facts of a request that its pointcut names. */
object RequestFields {
    @JvmStatic
    fun getLogFields(request: PolicyRequest, pointcut: Pointcut): Map<String, Any?> =
        pointcut.jsonPaths.mapValues { ContextIdGenerator.getValueByPath(request.json, it.value) }

    @JvmStatic
    fun getTenantId(request: PolicyRequest): String? = field(request, "TENANT_ID")

    @JvmStatic
    fun getUserId(request: PolicyRequest): String? = field(request, "USER_ID")

    @JvmStatic
    fun getObjectTenantId(request: PolicyRequest): String? = field(request, "OBJECT_TENANT_ID")

    private fun field(request: PolicyRequest, name: String): String? {
        val path = PolicyRefresher.getPointcut(request.pointKey)?.jsonPaths?.get(name) ?: return null
        return ContextIdGenerator.getValueByPath(request.json, path)?.toString()
    }
}

object UuidGenerator {
    @JvmStatic
    fun generate(): String = UUID.randomUUID().toString()
}

/** What the engine keeps across starts: the user's data and data of all users. */
object SpCache {
    private fun user(): KeyValueStore? = runCatching { PolicyEngine.getFilter() }.getOrNull()

    private fun global(): KeyValueStore? = runCatching { PolicyEngine.getFilterStore() }.getOrNull()

    @JvmStatic
    fun putUserData(key: String, value: Any) = user()?.put(key, gson.toJson(value)) ?: Unit

    @JvmStatic
    fun <T> getUserData(key: String, type: Class<T>): T? = read(user(), key, type)

    @JvmStatic
    fun putGlobalData(key: String, value: Any) = global()?.put(key, gson.toJson(value)) ?: Unit

    @JvmStatic
    fun <T> getGlobalData(key: String, type: Class<T>): T? = read(global(), key, type)

    private fun <T> read(store: KeyValueStore?, key: String, type: Class<T>): T? =
        store?.get(key, String::class.java)?.let { runCatching { gson.fromJson(it, type) }.getOrNull() }
}

/** How callers read a decision. */
object PolicyResultUtils {
    @JvmStatic
    fun isUndetermined(result: PolicyResult): Boolean = result.decision == "INDETERMINATE"

    /** A downgraded or undetermined decision is asked for again later. */
    @JvmStatic
    fun needRetry(result: PolicyResult): Boolean =
        result.responseType == ResponseType.DOWNGRADE || isUndetermined(result)

    /** Neither a permit nor a deny. */
    @JvmStatic
    fun isInvalid(result: PolicyResult): Boolean = result.decision != "PERMIT" && result.decision != "DENY"
}

