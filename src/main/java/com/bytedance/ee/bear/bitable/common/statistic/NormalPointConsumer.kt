/*
 * Hooks that get a normal point, its trace and the list of points so far, and return a list of
 * points or null. One variant also gets an EventSender for sending events.
 */
package com.bytedance.ee.bear.bitable.common.statistic

interface NormalPointConsumer {

    fun consumeNormal(
        traceInfo: FpsTraceMarker,
        model: BitableStatisticEventModel.NormalPointModel,
        realPoints: List<BitableStatisticEventModel.NormalPointModel>
    ): List<BitableStatisticEventModel.NormalPointModel>?

    fun consumeNormalWithSender(
        eventSender: EventSender,
        traceInfo: FpsTraceMarker,
        model: BitableStatisticEventModel.NormalPointModel,
        realPoints: List<BitableStatisticEventModel.NormalPointModel>
    ): List<BitableStatisticEventModel.NormalPointModel>?

}
