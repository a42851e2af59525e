package com.ss.android.lark.storage.kv.statistics

import com.ss.android.lark.storage.monitor.MonitorEvent

/** Storage monitoring events. */
object StorageEvents {
    /** A failure of a storage module's own monitoring or bookkeeping. */
    class ErrorReport(private val module: String, private val scene: String) : MonitorEvent("infra_unistore_error_dev") {
        override fun category(): Map<String, Any?> = mapOf("module" to module, "scene" to scene)
    }
}
