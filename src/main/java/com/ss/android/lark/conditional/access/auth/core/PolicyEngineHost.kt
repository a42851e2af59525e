/*
 * Builds the PolicyConfig that PolicyEngine.init receives. Its adapters route the engine's logs to
 * Log, monitor events to ScsReporter and analytics to Statistics. JSON calls go out as synchronous
 * HTTP POSTs through SdkSender, listener tasks run on the core cached thread pool, and settings
 * are read from AppSettingStore. Storage goes to two "policy_engine" key-value repos. Each call to
 * config builds new adapter objects.
 */
package com.ss.android.lark.conditional.access.auth.core

import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.basic.v1.SendHttpRequest
import com.bytedance.lark.pb.basic.v1.SendHttpResponse
import com.bytedance.lark.policy.model.PolicyConfig
import com.bytedance.lark.policy.sinks.EventReporter
import com.bytedance.lark.policy.sinks.JsonProcessor
import com.bytedance.lark.policy.sinks.KeyValueStore
import com.bytedance.lark.policy.sinks.ListenerRegistry
import com.bytedance.lark.policy.sinks.LogSink
import com.bytedance.lark.policy.sinks.MonitorSink
import com.bytedance.lark.policy.sinks.SettingsReader
import com.norriren.framework.thread.CoreThreadPool
import com.ss.android.lark.appsetting.api.AppSettingStore
import com.ss.android.lark.log.Log
import com.ss.android.lark.sdk.SdkSender
import com.ss.android.lark.security.compliance.infra.network.common.NetworkCommon
import com.ss.android.lark.security.compliance.infra.report.ScsReporter
import com.ss.android.lark.security.compliance.infra.storage.ScsRepoFactory
import com.ss.android.lark.statistics.Statistics
import com.ss.android.lark.storage.kv.repo.KvRepo
import org.json.JSONObject

/**
 * The policy engine's host: its log, monitor and analytics, its server (POSTs through the Rust
 * SDK's HTTP command), its worker threads, its settings (app settings) and its storage.
 */
object PolicyEngineHost {
    /**
     * The repo is resolved through the lambda on every get and put, not captured once, so each
     * access uses whatever repo ScsRepoFactory returns at that moment.
     */
    private class Store(private val repo: () -> KvRepo) : KeyValueStore {
        override fun <T> get(key: String, clazz: Class<T>): T? = repo().get(key, clazz)

        override fun put(key: String, value: Any) = repo().put(key, value)
    }

    @JvmStatic
    fun config(): PolicyConfig = PolicyConfig(
        logSink = object : LogSink {
            override fun verbose(tag: String, msg: String) = Log.v(tag, msg)
            override fun debug(tag: String, msg: String) = Log.d(tag, msg)
            override fun info(tag: String, msg: String) = Log.i(tag, msg)
            override fun error(tag: String, message: String) = Log.e(tag, message)
        },
        monitorSink = object : MonitorSink {
            // The three JSON objects are flattened to strings; a null object becomes a null value
            // in the map.
            override fun monitorEvent(event: String, logService: JSONObject?, metric: JSONObject?, category: JSONObject?) =
                ScsReporter.report(event, mapOf("category" to category?.toString(), "metric" to metric?.toString(), "log" to logService?.toString()))
        },
        eventReporter = object : EventReporter {
            override fun report(event: String, args: JSONObject?) = Statistics.sendEvent(event, args)
        },
        jsonProcessor = object : JsonProcessor {
            override fun process(tag: String, args: JSONObject?): JSONObject? {
                // With no host known, no request is sent and the engine gets null.
                val host = NetworkCommon.instance.host() ?: return null
                val builder = SendHttpRequest.Builder().method(SendHttpRequest.Method.POST)
                    .url(if (host.startsWith("http")) host + tag else "https://$host$tag")
                    .json_body((args ?: JSONObject()).toString())
                // Sent synchronously, so the engine's calling thread blocks until the SDK answers.
                val response = SdkSender.syncSendMayError(Command.SEND_HTTP, builder) { SendHttpResponse.ADAPTER.decode(it) }
                // A response without a JSON body, or a body that isn't valid JSON, gives null.
                val body = response.result?.json_body ?: return null
                return runCatching { JSONObject(body) }.getOrNull()
            }
        },
        taskExecutor = object : ListenerRegistry {
            // All three listener methods only run the given lambda on the cached pool; none of
            // them keeps or removes anything.
            private fun run(task: () -> Unit) = CoreThreadPool.getDefault().cachedThreadPool.execute { task() }
            override fun addListener(listener: () -> Unit) = run(listener)
            override fun removeListener(listener: () -> Unit) = run(listener)
            override fun clearListeners(listener: () -> Unit) = run(listener)
        },
        settingsReader = object : SettingsReader {
            private fun value(key: String) = AppSettingStore.getInstance().getString(key, true)
            // A missing or unparsable setting falls back to the given default. For booleans,
            // toBooleanStrictOrNull accepts only exactly "true" or "false".
            override fun getInt(key: String, defaultValueQueryFailed: Int) = value(key)?.toIntOrNull() ?: defaultValueQueryFailed
            override fun getLong(key: String, defaultValueQueryFailed: Long) = value(key)?.toLongOrNull() ?: defaultValueQueryFailed
            override fun getBoolean(key: String, defaultValueQueryFailed: Boolean) = value(key)?.toBooleanStrictOrNull() ?: defaultValueQueryFailed
        },
        keyValueStore = Store { ScsRepoFactory.getUserRepo("policy_engine", false) },
        filterStore = Store { ScsRepoFactory.getGlobalRepo("policy_engine", false) }
    )
}
