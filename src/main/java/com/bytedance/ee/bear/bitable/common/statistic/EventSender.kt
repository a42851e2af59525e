/*
 * Sends a named statistic event for a trace, together with extra values.
 */
package com.bytedance.ee.bear.bitable.common.statistic

import java.io.Serializable

fun interface EventSender {

    fun sendEvent(traceInfo: StatisticInfo, eventName: String, extras: Map<String, Any?>)

}
