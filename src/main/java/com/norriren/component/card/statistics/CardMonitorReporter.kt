/*
 * Each Builder wraps one OPMonitor for one event. The constructor adds the code's domain, code,
 * level name and message as categories. Callers then chain categories and a trace, and flush()
 * sends the event.
 */
package com.norriren.component.card.statistics

import com.ss.android.lark.opmonitor.model.OPMonitorCode
import com.ss.android.lark.opmonitor.service.OPMonitor
import com.ss.android.lark.opmonitor.trace.OPTrace

/** Reports one card monitor event: its code, trace and categories, sent on [Builder.flush]. */
object CardMonitorReporter {
    /**
     * The constructor is private, so builders are made only through create().
     */
    class Builder private constructor(eventName: String, code: OPMonitorCode) {
        private val monitor = OPMonitor(eventName)
            .addCategoryValue("monitor_domain", code.domain)
            .addCategoryValue("monitor_code", code.code)
            .addCategoryValue("monitor_level", code.level?.name)
            .addCategoryValue("monitor_message", code.message)

        fun addCategory(key: String, value: Any?) = apply { monitor.addCategoryValue(key, value) }

        /**
         * A null map adds nothing.
         */
        fun addMap(categories: Map<String, *>?) = apply {
            categories?.forEach { (key, value) -> monitor.addCategoryValue(key, value) }
        }

        /**
         * A null trace leaves the event without a trace id.
         */
        fun tracing(trace: OPTrace?) = apply { trace?.let { monitor.tracing(it.traceId) } }

        fun flush() = monitor.flush()

        companion object {
            @JvmStatic
            fun create(eventName: String, code: OPMonitorCode): Builder = Builder(eventName, code)
        }
    }
}
