/*
 * Adapts the clipboard component's MonitorReporter to the SCS data reporter.
 */
package com.ss.android.lark.security.integrator.clipboard.impl

import com.obralix.lark.emm.impl.clipboard.dependency.MonitorReporter

/**
 * 剪切板组件监控数据上报实现。
 * 复用 SCS ScsDataReporter。
 */
class ClipboardDataReporter : MonitorReporter {
    override fun reportEvent(
        serviceName: String,
        tags: Map<String, Any>?,
        metrics: Map<String, Any>?,
        extras: Map<String, Any>?,
        code: Int,
    ) {
        // All five arguments pass through unchanged, including null tag, metric or extra maps.
        // Nothing here filters them or fills in defaults.
        com.ss.android.lark.security.compliance.infra.monitor.ScsDataReporter.report(serviceName, tags, metrics, extras, code)
    }
}
