/*
 * Creates FPS traces and normal traces, and manages normal traces by string id. Normal traces can
 * be nested under a parent, stopped with or without their children, and given points, consumers,
 * extras and errors. The ids returned by createNormalTrace are the keys that every other method
 * takes.
 */
package com.bytedance.ee.bear.bitable.common.statistic

import java.io.Serializable

import org.json.JSONObject

@Suppress("UnstableApiUsage")
interface StatisticTracer {

    /**
     * 创建一个fps trace
     */
    fun createFpsTrace(traceName: String): FpsTrace

    fun createNormalTrace(parentTrace: String? = null): String

    fun stopTrace(traceId: String, includeChildren: Boolean? = true)

    fun addNormalPoint(traceId: String, point: BitableStatisticEventModel.NormalPointModel)

    fun reportError(traceId: String, eventName: String, jsonObject: JSONObject)

    fun addNormalConsumer(traceId: String, consumer: NormalPointConsumer)

    fun addTraceExtra(traceId: String, key: String, value: Serializable?)

    fun appendTraceExtraIfNotExist(traceId: String, key: String, value: Serializable?)

}
