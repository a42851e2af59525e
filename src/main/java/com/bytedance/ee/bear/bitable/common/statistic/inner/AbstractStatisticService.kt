/*
 * Keeps a registry of live traces keyed by trace name, and handles every per-trace call through
 * getTrace. getTrace returns null for an unknown id, for a finished trace unless allowed, or when
 * the type does not match. In those cases the caller does nothing and no error is raised. Traces
 * must be created through createFpsTrace or createNormalTrace, which register them, before any
 * id-based call can reach them. Events go through sendEvent, which adds the trace ids and extras,
 * then through realSendEvent, which subclasses implement. Both maps are ConcurrentHashMap, so
 * calls may arrive from several threads.
 */
package com.bytedance.ee.bear.bitable.common.statistic.inner

import com.bytedance.ee.bear.bitable.common.statistic.BitableStatisticEventModel
import com.bytedance.ee.bear.bitable.common.statistic.EventSender
import com.bytedance.ee.bear.bitable.common.statistic.FpsTrace
import com.bytedance.ee.bear.bitable.common.statistic.NormalPointConsumer
import com.bytedance.ee.bear.bitable.common.statistic.ReportInterceptor
import com.bytedance.ee.bear.bitable.common.statistic.StatisticInfo
import com.bytedance.ee.bear.bitable.common.statistic.StatisticTracer
import com.bytedance.ee.bear.bitable.common.statistic.helper.StatisticLogHelper.logDebugLazy
import com.bytedance.ee.bear.bitable.common.statistic.helper.StatisticLogHelper.logError
import com.bytedance.ee.bear.bitable.common.statistic.helper.StatisticLogHelper.logInfo
import com.bytedance.ee.log.Logger
import com.bytedance.ee.util.algorithm.JsonUtils
import com.norriren.framework.utils.UUIDUtils
import org.json.JSONObject
import java.io.Serializable
import java.util.concurrent.ConcurrentHashMap

abstract class AbstractStatisticService : EventSender, StatisticTracer, TraceProvider {

    companion object {
    }

    /**
     * ConcurrentHashMap rejects null values, so setCommonParams removes the key instead of storing
     * null.
     */
    private val mCommonArgs: MutableMap<String, Serializable> = ConcurrentHashMap()

    /**
     * Keyed by getTraceName(), the same string that createNormalTrace returns and that callers
     * pass back as traceId.
     */
    private val mTraceMap: MutableMap<String, BitableTrace> = ConcurrentHashMap()

    open fun addFpsConsumer(traceId: String, consumer: ReportInterceptor) {
        // Only a trace that is a BitableFpsTracer accepts the callback; for any other type,
        // getTrace logs a mismatch and this call does nothing.
        val fpsTrace = getTrace(traceId, BitableFpsTracer::class.java)
        fpsTrace?.addCallback(consumer)
    }

    override fun addNormalConsumer(traceId: String, consumer: NormalPointConsumer) {
        val trace = getTrace(traceId, NormalTrace::class.java)
        trace?.addConsumer(consumer)
    }

    override fun addNormalPoint(traceId: String, point: BitableStatisticEventModel.NormalPointModel) {
        val trace = getTrace(traceId, NormalTrace::class.java)
        trace?.addPoint(point)
    }

    /**
     * A null value removes the key. If the trace has no properties map, the call is ignored.
     */
    override fun addTraceExtra(traceId: String, key: String, value: Serializable?) {
        val trace = getTrace(traceId, BitableTrace::class.java)
        trace?.let {
            val extValue = it.getProperties()
            if (extValue == null) {
                return
            } else {
                if (value == null) {
                    extValue.remove(key)
                } else {
                    extValue[key] = value
                }
            }
        }
    }

    /**
     * An existing value is never overwritten. A null value returns before the lookup, so it logs
     * nothing.
     */
    override fun appendTraceExtraIfNotExist(traceId: String, key: String, value: Serializable?) {
        if (value == null) return
        val trace = getTrace(traceId, BitableTrace::class.java)
        trace?.let {
            val extValue = it.getProperties()
            if (extValue == null || extValue[key] != null) {
                return
            } else {
                extValue[key] = value
            }
        }
    }

    override fun createFpsTrace(traceId: String): FpsTrace {
        val fpsTracer = BitableFpsTracer(traceId, this)
        // Registered under its trace name, so later lookups must use that name rather than assume
        // it equals traceId.
        mTraceMap[fpsTracer.getTraceName()] = fpsTracer
        return fpsTracer
    }

    override fun createNormalTrace(parentTrace: String?): String {
        val childTrace = NormalTrace(parentTrace, this)
        mTraceMap[childTrace.getTraceName()] = childTrace
        return childTrace.getTraceName()
    }

    // Retries until the id does not collide with a registered trace
    override fun genUUID(): String {
        val uuidStr = UUIDUtils.randomUUID().toString()
        return if (mTraceMap.containsKey(uuidStr)) {
            genUUID()
        } else {
            uuidStr
        }
    }

    /**
     * Traces receive this service as their sender, so events they emit flow back through sendEvent
     * and realSendEvent.
     */
    override val logger: EventSender get() {
        return this
    }

    override fun <T : StatisticInfo> getTrace(traceId: String, clazz: Class<T>, allowFinished: Boolean): T? {
        val trace = mTraceMap[traceId]
        if (trace == null) {
            // The new Throwable is never thrown; it only records the calling stack in the log.
            logInfo("StatisticServiceImpl", "could not find trace $traceId ${Throwable().stackTraceToString()}")
            return null
        } else if (!allowFinished && trace.isFinished()) {
            logDebugLazy("StatisticServiceImpl") { "trace is stop $traceId" }
            return null
        } else if (clazz.isInstance(trace)) {
            // isInstance passed just above, so the unchecked cast matches clazz.
            @Suppress("UNCHECKED_CAST")
            return trace as T
        } else {
            logInfo("StatisticServiceImpl", "trace type not match $trace $clazz")
            return null
        }
    }

    /**
     * Receives the finished JSON. reportError also calls it directly, without the trace fields
     * that sendEvent adds.
     */
    abstract fun realSendEvent(eventName: String, jsonObject: JSONObject)

    open fun removeAllConsumer(traceId: String) {
        val trace = getTrace(traceId, BitableTrace::class.java)
        trace?.release()
    }

    open fun removeFpsConsumer(traceId: String, consumer: ReportInterceptor) {
        val fpsTrace = getTrace(traceId, BitableFpsTracer::class.java)
        fpsTrace?.removeConsumer(consumer)
    }

    open fun removeNormalConsumer(traceId: String, consumer: NormalPointConsumer) {
        val trace = getTrace(traceId, NormalTrace::class.java)
        trace?.removeConsumer(consumer)
    }

    override fun removeTrace(traceId: String) {
        // Only drops the registry entry; the trace is not finished, and the id no longer resolves.
        mTraceMap.remove(traceId)
    }

    override fun reportError(traceId: String, eventName: String, jsonObject: JSONObject) {
        // Logs at error level and sends jsonObject unchanged, without trace_id or extras.
        logError("StatisticServiceImpl", "ReportError $eventName $jsonObject")
        realSendEvent(eventName, jsonObject)
    }

    override fun sendEvent(trace: StatisticInfo, eventName: String, params: Map<String, Any?>) {
        try {
            // The map is converted to JSON by way of a JSON string. Any exception is logged and
            // the event is dropped.
            sendEvent(trace, eventName, JSONObject(JsonUtils.toJson(params)))
        } catch (e: Exception) {
            Logger.info("StatisticServiceImpl", "sendEvent parse jsonObject error", e)
        }
    }

    open fun sendEvent(trace: StatisticInfo, eventName: String, jsonObject: JSONObject) {
        jsonObject.put("trace_id", trace.getTraceName())
        jsonObject.put("parent_trace_id", trace.getTraceId())
        // Extras are written after the two id fields, so an extra with the key "trace_id" or
        // "parent_trace_id" replaces that value.
        trace.getExtras(true).forEach { (key, value) ->
            jsonObject.put(key, value)
        }
        logDebugLazy("StatisticServiceImpl") { "SendEvent $eventName $jsonObject" }
        realSendEvent(eventName, jsonObject)
    }

    open fun setCommonParams(key: String, value: Serializable?) {
        if (value == null) {
            mCommonArgs.remove(key)
        } else {
            mCommonArgs[key] = value
        }
    }

    open fun stopAllTrace() {
        // Each trace is finished with includeChildren=false and stays in mTraceMap. Iteration over
        // the concurrent map's values does not fail if traces are added or removed meanwhile.
        for (bitableTrace in mTraceMap.values) {
            bitableTrace.finish(false)
        }
    }

    override fun stopTrace(traceId: String, includeChildren: Boolean?) {
        logDebugLazy("StatisticServiceImpl") { "stopTrace $traceId includeChildren:$includeChildren" }
        val trace = getTrace(traceId, BitableTrace::class.java)
        trace?.finish(includeChildren)
    }

}
