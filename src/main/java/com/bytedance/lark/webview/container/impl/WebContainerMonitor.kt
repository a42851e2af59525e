/*
 * Sends one error event per call to the open-platform monitor, tagged with business name, message
 * and app id. Only whether the URL is non-empty is recorded, and the web trace id ties the event
 * to its trace.
 */
package com.bytedance.lark.webview.container.impl

import com.ss.android.lark.opmonitor.service.OPMonitor

/** Reports the web container's errors. */
object WebContainerMonitor {
    fun reportError(bizName: String?, message: String, appId: String?, url: String?, webTraceId: String?) {
        OPMonitor("openplatform_web_container_error")
            .addCategoryValue("biz_name", bizName)
            .addCategoryValue("message", message)
            .addCategoryValue("app_id", appId)
            .addCategoryValue("has_url", !url.isNullOrEmpty())
            .tracing(webTraceId)
            .flush()
    }
}
