/*
 * Sends monitoring events through ApmAgent.monitorEvent, building each JSONObject payload with
 * SecretGroup.put. BlockLatencyReporter emits its own event with latency in the third argument.
 * LoadEventReporter sends every stage under one event name, and a stage field of init, start,
 * result or preload tells them apart. Every event records is_main_process, read at the moment of
 * reporting.
 */
package com.ss.android.lark.flutter.dock.report

import com.bytedance.apm.ApmAgent
import com.ss.android.lark.meego.support.MeegoCommon
import com.ss.android.lark.meego.support.SecretGroup
import org.json.JSONObject

object PreloadReporter {

    object BlockLatencyReporter {
        @JvmStatic
        fun reportBlockLatency(latency: Long) {
            val params = JSONObject()
            SecretGroup.put(params, "latency", latency)
            SecretGroup.put(params, "is_main_process", MeegoCommon.ProcessHelper.isMainProcess())
            // The payload goes in the third argument with a null second argument, whereas the load
            // events put their descriptive fields in the second argument.
            ApmAgent.monitorEvent("meego_preload_block_latency", null, params, null)
        }
    }

    object LoadEventReporter {

        @JvmStatic
        fun reportLoadInit(cost: Long, from: String) {
            val category = JSONObject()
            SecretGroup.put(category, "stage", "init")
            SecretGroup.put(category, "from", from)
            // The process flag sits in category alongside stage and from, and cost goes separately
            // in metric.
            SecretGroup.put(category, "is_main_process", MeegoCommon.ProcessHelper.isMainProcess())

            val metric = JSONObject()
            SecretGroup.put(metric, "cost", cost)

            ApmAgent.monitorEvent("meego_load_lk_flutter", category, metric, null)
        }

        @JvmStatic
        fun reportLoadStart(from: String) {
            val category = JSONObject()
            SecretGroup.put(category, "stage", "start")
            SecretGroup.put(category, "from", from)
            SecretGroup.put(category, "is_main_process", MeegoCommon.ProcessHelper.isMainProcess())

            // The start stage sends no metric or extra object, only category fields.
            ApmAgent.monitorEvent("meego_load_lk_flutter", category, null, null)
        }

        @JvmStatic
        fun reportLoadResult(
            success: Boolean,
            cost: Long,
            errMsg: String?,
            from: String
        ) {
            val category = JSONObject()
            SecretGroup.put(category, "stage", "result")
            SecretGroup.put(category, "from", from)
            // success is stored in category next to stage, while cost goes in metric and the error
            // text in extra.
            SecretGroup.put(category, "success", success)
            SecretGroup.put(category, "is_main_process", MeegoCommon.ProcessHelper.isMainProcess())

            val extra = JSONObject()
            // errMsg may be null and is passed to put unchanged, so what ends up in extra for a
            // null depends on SecretGroup.put.
            SecretGroup.put(extra, "err_msg", errMsg)

            val metric = JSONObject()
            SecretGroup.put(metric, "cost", cost)

            ApmAgent.monitorEvent("meego_load_lk_flutter", category, metric, extra)
        }

        /**
         * Preload: cost / thread_count
         */
        @JvmStatic
        fun reportLoadPreload(cost: Long, from: String) {
            val category = JSONObject()
            SecretGroup.put(category, "stage", "preload")
            SecretGroup.put(category, "from", from)
            SecretGroup.put(category, "is_main_process", MeegoCommon.ProcessHelper.isMainProcess())

            val metric = JSONObject()
            SecretGroup.put(metric, "cost", cost)

            // isMainProcess is queried again here. Events from other processes therefore carry
            // only cost in metric, with no active_thread_count.
            if (MeegoCommon.ProcessHelper.isMainProcess()) {
                // Thread.activeCount() gives an estimate of live threads in the current thread's
                // group at the moment of reporting.
                SecretGroup.put(metric, "active_thread_count", Thread.activeCount())
            }

            ApmAgent.monitorEvent("meego_load_lk_flutter", category, metric, null)
        }
    }

}
