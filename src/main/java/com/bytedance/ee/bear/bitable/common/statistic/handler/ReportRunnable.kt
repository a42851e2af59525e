/*
 * Reports an open failure for the captured trace, timestamped when it runs rather than when it was
 * posted.
 */
package com.bytedance.ee.bear.bitable.common.statistic.handler

import com.bytedance.ee.bear.bitable.common.statistic.helper.BitableOpenFileStatistic

class ReportRunnable(private val traceId: String, private val params: Map<String, String>?) : Runnable {
    override fun run() {
        BitableOpenFileStatistic.reportOpenFail(traceId, System.currentTimeMillis(), params)
    }
}
