/*
 * Builds one cell-timing event, grouped by field type, from the set-data and draw points gathered
 * around an OPEN_RECORD_CELL_LIST point. consumeNormal answers a cell-list point with a new
 * cell-list point that carries every given point under the points extra. When a cell-list point
 * reaches consumeNormalWithSender, sendCellEvent groups the carried points by field_ui_type and
 * collects cost_time samples into two slots per type. It then sends averages, maxima and slow
 * averages for each type. The event is sent only when every field type has both kinds of sample.
 * This consumer keeps no state of its own between calls.
 */
package com.bytedance.ee.bear.bitable.common.statistic.consumer

import com.bytedance.covode.number.Covode
import com.bytedance.ee.bear.bitable.common.statistic.BitableStatisticEventModel
import com.bytedance.ee.bear.bitable.common.statistic.EventSender
import com.bytedance.ee.bear.bitable.common.statistic.FpsTraceMarker
import com.bytedance.ee.bear.bitable.common.statistic.NormalPointConsumer
import com.bytedance.ee.bear.bitable.common.statistic.StatisticInfo
import com.bytedance.ee.log.Logger
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import java.io.Serializable

class RecordCellConsumer : NormalPointConsumer {

    private fun sendCellEvent(
        logger: EventSender,
        trace: FpsTraceMarker,
        currPoint: BitableStatisticEventModel.NormalPointModel
    ): List<BitableStatisticEventModel.NormalPointModel>? {
        val result = PatchProxy.proxy(arrayOf<Any?>(logger, trace, currPoint), this, changeQuickRedirect, false, 16894)
        if (result.isSupported) {
            return result.result as List<BitableStatisticEventModel.NormalPointModel>?
        }
        // If the points extra is missing, the map stays empty and the method returns null.
        val points = currPoint.extras?.get("points") as Array<BitableStatisticEventModel.NormalPointModel>?
        // Timing samples per field UI type: index 0 is set-data, index 1 is draw
        val statsByFieldType = LinkedHashMap<String, StageTimingStats>()
        if (points != null) {
            for (point in points) {
                val name = point.name
                if (name == "OPEN_RECORD_CELL_SET_DATA") {
                    // Points without field_ui_type or cost_time are skipped; a non-null value of
                    // another type throws on the cast.
                    val fieldUiType = point.extras?.get("field_ui_type") as String?
                    if (fieldUiType != null) {
                        val costTime = point.extras?.get("cost_time") as Int?
                        if (costTime != null) {
                            // The stats object is created on the first sample of a type and stored
                            // back after each sample.
                            val stageTimingStats = statsByFieldType[fieldUiType] ?: StageTimingStats()
                            stageTimingStats.addSample(0, costTime)
                            statsByFieldType[fieldUiType] = stageTimingStats
                        }
                    }
                } else if (name == "OPEN_RECORD_CELL_DRAW") {
                    val fieldUiType = point.extras?.get("field_ui_type") as String?
                    if (fieldUiType != null) {
                        val costTime = point.extras?.get("cost_time") as Int?
                        if (costTime != null) {
                            val stageTimingStats = statsByFieldType[fieldUiType] ?: StageTimingStats()
                            stageTimingStats.addSample(1, costTime)
                            statsByFieldType[fieldUiType] = stageTimingStats
                        }
                    }
                }
            }
        }
        if (statsByFieldType.isEmpty()) {
            return null
        }
        val stageCounters = StageCounters()
        // For example, type text has 2 set-data samples and 1 draw sample, and type number has
        // only set-data samples. text fills its counters, number sets incomplete, and no event is
        // sent even though text was complete.
        var incomplete = false
        for (entry in statsByFieldType.entries) {
            // A field type lacking either set-data or draw samples cancels the event
            if (entry.value.sampleCounts[0] == 0 || entry.value.sampleCounts[1] == 0) {
                incomplete = true
                break
            }
            // Slot 0 fills the set_data keys of the event and slot 1 the draw keys. When a getter
            // returns null, that type is left out of that one map.
            for (i in 0 until 2) {
                val average = entry.value.getAverage(i)
                if (average != null) {
                    stageCounters.primaryCounters[i].put(entry.key, average)
                }
                val max = entry.value.getMax(i)
                if (max != null) {
                    stageCounters.secondaryCounters[i].put(entry.key, max)
                }
                val slowAverage = entry.value.getSlowAverage(i)
                if (slowAverage != null) {
                    stageCounters.tertiaryCounters[i].put(entry.key, slowAverage)
                }
            }
        }
        if (incomplete) {
            return null
        }
        // trace is cast to StatisticInfo, so a trace of any other type throws here.
        logger.sendEvent(
            trace as StatisticInfo, "base_mobile_performance_record_cell",
            mapOf(
                "set_data_avg" to stageCounters.primaryCounters[0], "draw_avg" to stageCounters.primaryCounters[1],
                "set_data_max" to stageCounters.secondaryCounters[0], "draw_max" to stageCounters.secondaryCounters[1],
                "set_data_10ms_avg" to stageCounters.tertiaryCounters[0], "draw_10ms_avg" to stageCounters.tertiaryCounters[1]
            )
        )
        // After the event is sent, only the cell-list point is returned.
        return listOf(currPoint)
    }

    override fun consumeNormal(
        trace: FpsTraceMarker,
        currPoint: BitableStatisticEventModel.NormalPointModel,
        allPoints: List<BitableStatisticEventModel.NormalPointModel>
    ): List<BitableStatisticEventModel.NormalPointModel>? {
        val result = PatchProxy.proxy(arrayOf<Any?>(trace, currPoint, allPoints), this, changeQuickRedirect, false, 16893)
        if (result.isSupported) {
            return result.result as List<BitableStatisticEventModel.NormalPointModel>?
        }
        Logger.log("BitableStatistic", "RecordCellConsumer " + ("consumeTempPoint " + currPoint.name))
        // Any other point returns null, so only a cell list produces a carrier point.
        if (currPoint.name == "OPEN_RECORD_CELL_LIST") {
            // A fresh point with the same name and timestamp is built, so the points extra is not
            // added to the incoming point.
            val create = BitableStatisticEventModel.NormalPointModel.create("OPEN_RECORD_CELL_LIST", currPoint.timestamp, false)
            // The collected points travel with the new point until it is consumed with a sender
            create.addExtra("points", allPoints.toTypedArray() as Serializable)
            return listOf(create)
        }
        return null
    }

    override fun consumeNormalWithSender(
        logger: EventSender,
        trace: FpsTraceMarker,
        currPoint: BitableStatisticEventModel.NormalPointModel,
        allPoints: List<BitableStatisticEventModel.NormalPointModel>
    ): List<BitableStatisticEventModel.NormalPointModel>? {
        val result = PatchProxy.proxy(arrayOf<Any?>(logger, trace, currPoint, allPoints), this, changeQuickRedirect, false, 16895)
        if (result.isSupported) {
            return result.result as List<BitableStatisticEventModel.NormalPointModel>?
        }
        // Only cell-list points are handled; any other point returns null without logging.
        if (currPoint.name == "OPEN_RECORD_CELL_LIST") {
            Logger.log("BitableStatistic", "RecordCellConsumer " + ("consume " + currPoint.name))
            return sendCellEvent(logger, trace, currPoint)
        }
        return null
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(12093)
        }
    }
}
