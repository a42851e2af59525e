/*
 * Registry the traces rely on: it issues their ids, looks them up and removes them by id, and
 * supplies the EventSender used for reports.
 */
package com.bytedance.ee.bear.bitable.common.statistic.inner

import com.bytedance.ee.bear.bitable.common.statistic.EventSender
import com.bytedance.ee.bear.bitable.common.statistic.StatisticInfo

interface TraceProvider {
    val logger: EventSender
    fun genUUID(): String
    fun <T: StatisticInfo> getTrace(traceId: String, clazz: Class<T>, createIfNotExist: Boolean = false): T?
    fun removeTrace(traceId: String)
}
