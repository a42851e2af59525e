/*
 * Acts as the single entry point of the policy library. init stores the PolicyConfig, connects the
 * expression engine's logging and task hooks to the config's sinks, registers the decision
 * listeners on PolicyEventBus and starts PolicyTimer. Evaluation calls go to PolicyDecision,
 * parameter calls to ParamCache, events and observers to PolicyEventBus, and user or tenant state
 * to DecisionContext. The getters return sinks from the stored config, so init must run before any
 * of them.
 */
package com.bytedance.lark.policy

import com.bytedance.lark.express.ExprCallback
import com.bytedance.lark.express.ExprEngine
import com.bytedance.lark.policy.decision.DecisionContext
import com.bytedance.lark.policy.decision.DecisionEventListener
import com.bytedance.lark.policy.decision.DecisionObserver
import com.bytedance.lark.policy.decision.PolicyDecision
import com.bytedance.lark.policy.decision.PolicyEventListener
import com.bytedance.lark.policy.event.Event
import com.bytedance.lark.policy.event.EventListener
import com.bytedance.lark.policy.event.PolicyEventBus
import com.bytedance.lark.policy.log.EvaluateInfoLogger
import com.bytedance.lark.policy.model.FactorRequest
import com.bytedance.lark.policy.model.PolicyConfig
import com.bytedance.lark.policy.model.PolicyRequest
import com.bytedance.lark.policy.model.PolicyResult
import com.bytedance.lark.policy.model.evaluate.EvaluateInfo
import com.bytedance.lark.policy.params.ParamCache
import com.bytedance.lark.policy.params.ParamValue
import com.bytedance.lark.policy.sinks.EventReporter
import com.bytedance.lark.policy.sinks.JsonProcessor
import com.bytedance.lark.policy.sinks.KeyValueStore
import com.bytedance.lark.policy.sinks.ListenerRegistry
import com.bytedance.lark.policy.sinks.LogSink
import com.bytedance.lark.policy.sinks.MonitorSink
import com.bytedance.lark.policy.sinks.SettingsReader
import com.bytedance.lark.policy.utils.Logger
import kotlin.jvm.JvmStatic

object PolicyEngine {

    /**
     * Set only after every init step has finished, so any later init call returns at once.
     */
    private var initialized = false

    /**
     * Holds the config from the first init; any getter called before init throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var config: PolicyConfig

    @JvmStatic
    fun init(config: PolicyConfig) {
        // A repeated call keeps the first config and ignores the one passed now.
        if (initialized) {
            return
        }
        PolicyEngine.config = config

        Logger.info("PolicyEngine", "policy engine init start : isInit=$initialized")
        // The hooks look up their sinks through the getters each time they fire, so a sink missing
        // from the config makes that hook do nothing.
        ExprEngine.setCallback(object : ExprCallback {
            override fun log(tag: String, msg: String?, throwable: Throwable?) {
                // Without a throwable, a null msg is logged as an empty string; with one, the
                // throwable's message and msg are merged into a single debug line.
                if (throwable == null) {
                    getLogSink()?.debug(tag, msg ?:"")
                } else {
                    getLogSink()?.debug(tag, "ExprRunner error,throwable msg is :${throwable.message};msg is :$msg")
                }
            }

            override fun removeTask(task: () -> Unit) {
                getTaskExecutor()?.removeListener(task)
            }

            override fun postTask(task: () -> Unit) {
                getTaskExecutor()?.clearListeners(task)
            }
        })
        registerEventHandlers()
        PolicyTimer.startTimer()
        // The flag is raised last, so if an earlier step throws, initialized stays false and a
        // later init runs the steps again.
        initialized = true

        Logger.info("PolicyEngine", "policy engine init end : isInit=$initialized")
    }

    private fun registerEventHandlers() {
        PolicyEventBus.register(DecisionEventListener)
        PolicyEventBus.register(DecisionObserver)
        PolicyEventBus.register(PolicyEventListener)
    }

    @JvmStatic
    fun evaluate(request: PolicyRequest): PolicyResult {
        // Wraps the single request in a map keyed by its uuid and reads the result back under that
        // key; getValue throws NoSuchElementException if the returned map lacks it.
        return PolicyDecision.syncValidate(mapOf(request.uuid to request)).getValue(request.uuid)
    }

    @JvmStatic
    fun evaluateAll(requestMap: Map<String, PolicyRequest>, callback: (Map<String, PolicyResult>)-> Unit)  {
        PolicyDecision.validateAsync(requestMap, callback)
    }

    @JvmStatic
    fun evaluateBooleans(
        requestMap: Map<String, FactorRequest>,
        callback: (Map<String, Boolean>)-> Unit
    )  {
        PolicyDecision.checkControlledByFactors(requestMap, callback)
    }

    @JvmStatic
    fun setParameter(parameter: ParamValue<*>) {
        ParamCache.register(parameter)
    }

    @JvmStatic
    fun <T> updateParameter(parameter: ParamValue<T>) {
        // Any entry under the key is removed first, so the new value replaces it whatever register
        // does with a duplicate key.
        ParamCache.unregister(parameter.key)
        ParamCache.register(parameter)
    }

    @JvmStatic
    fun fireEvent(event: Event) {
        PolicyEventBus.post(event)
    }

    @JvmStatic
    fun addObserver(observer: EventListener) {
        PolicyEventBus.register(observer)
    }

    @JvmStatic
    fun removeObserver(observer: EventListener) {
        PolicyEventBus.unregister(observer)
    }

    fun stopDecisionEngine() {
        // Only DecisionContext is cleared; the timer and the event listeners registered by init
        // stay in place.
        DecisionContext.clear()
    }

    fun setUserTenant(userID: String, tenantID: String) {
        DecisionContext.setUserTenant(userID, tenantID)
    }

    fun reportEvaluateInfo(list: List<EvaluateInfo>) {
        EvaluateInfoLogger.report(list)
    }

    fun saveEvaluateInfo(list: List<EvaluateInfo>) {
        EvaluateInfoLogger.save(list)
    }

    fun checkDecision(request: PolicyRequest): Boolean {
        return PolicyDecision.isFastPass(request)
    }

    /**
     * Like each getter below, this returns a nullable field of the stored config, so callers must
     * handle a sink the host did not supply.
     */
    fun getFilterStore(): KeyValueStore? {
        return config.filterStore

    }

    fun getFilter(): KeyValueStore? {
        return config.keyValueStore

    }

    fun getExecutorConfig(): JsonProcessor? {
        return config.jsonProcessor

    }

    fun getTaskExecutor(): ListenerRegistry? {
        return config.taskExecutor

    }

    fun getCallbacks(): EventReporter? {
        return config.eventReporter

    }

    fun getMonitorSink(): MonitorSink? {
        return config.monitorSink
    }

    fun getSettingsReader(): SettingsReader? {
        return config.settingsReader
    }

    fun getLogSink(): LogSink? {
        return config.logSink
    }
}
