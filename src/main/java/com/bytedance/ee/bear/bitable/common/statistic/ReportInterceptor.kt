/*
 * Callbacks for an FPS trace. One decides from frame costs, minimum-FPS targets and the
 * scroll-abort flag whether to report, and the other receives the measured FPS.
 */
package com.bytedance.ee.bear.bitable.common.statistic

interface ReportInterceptor {

    fun shouldReport(
        eventSender: EventSender,
        trace: FpsTrace,
        frameTimeCosts: HashMap<String, Long>,
        givenMinFpsMap: HashMap<String, Float>,
        scrollAbort: Boolean,
    ): Boolean

    fun onFpsReport(
        eventSender: EventSender,
        trace: FpsTrace,
        realFps: Double
    )

}
