/*
 * Sends one performance event per call, tagged with the scene type, with the metrics JSON passed
 * on as given, which may be null.
 */
package com.bytedance.lark.webview.container.impl

import com.ss.android.lark.opmonitor.service.OPMonitor

/** Reports the web container's load performance. */
object WebContainerReporter {
    /**
     * JvmStatic lets Java callers write WebContainerReporter.reportPerformance without going
     * through INSTANCE.
     */
    @JvmStatic
    fun reportPerformance(sceneType: String, performanceJson: String?) {
        OPMonitor("openplatform_web_container_performance")
            .addCategoryValue("scene_type", sceneType)
            .addCategoryValue("metrics", performanceJson)
            .flush()
    }
}
