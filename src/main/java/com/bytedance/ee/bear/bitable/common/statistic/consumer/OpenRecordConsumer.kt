/*
 * Tracks one open-record event. Mid-stage points are added and reported, OPEN_RECORD_TTU reports
 * success, and fail or close finish the event early. consumeNormal handles points that come
 * without a sender and, on the first OPEN_RECORD_CELL_LIST since start, counts the cell set-data
 * and draw points in the list it is given. consumeNormalWithSender counts set-record points
 * itself. All three counts go into the success report, so they hold whatever had been gathered
 * when TTU arrived.
 */
package com.bytedance.ee.bear.bitable.common.statistic.consumer

import com.bytedance.covode.number.Covode
import com.bytedance.ee.bear.bitable.common.statistic.BitableStatisticEventModel
import com.bytedance.ee.bear.bitable.common.statistic.EventSender
import com.bytedance.ee.bear.bitable.common.statistic.FpsTraceMarker
import com.bytedance.ee.log.Logger
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import java.io.Serializable

class OpenRecordConsumer : BaseStageReporter() {
    /**
     * Counts set-record points since the last start that are not STAGE_END; only the first of them
     * becomes a stage.
     */
    private var setRecordCount = 0
    /**
     * Both cell counters are filled once from the cell list and stay zero if TTU arrives before
     * any cell list.
     */
    private var cellSetDataCount = 0
    private var cellDrawCount = 0
    /**
     * Ensures only the first cell list after a start is counted; without it a later list would add
     * its points to the same counters again.
     */
    private var cellListSeen = false

    override fun getEventName(): String {
        return "base_mobile_performance_open_record"
    }

    override fun consumeNormal(
        trace: FpsTraceMarker,
        currPoint: BitableStatisticEventModel.NormalPointModel,
        allPoints: List<BitableStatisticEventModel.NormalPointModel>
    ): List<BitableStatisticEventModel.NormalPointModel>? {
        val result = PatchProxy.proxy(arrayOf<Any?>(trace, currPoint, allPoints), this, changeQuickRedirect, false, 16891)
        if (result.isSupported) {
            return result.result as List<BitableStatisticEventModel.NormalPointModel>?
        }
        if (cellListSeen) {
            return null
        }
        Logger.log("BitableStatistic", "OpenRecordConsumer " + ("consumeTempPoint " + currPoint.name))
        if (currPoint.name == "OPEN_RECORD_CELL_LIST") {
            cellListSeen = true
            // Each matching point in allPoints is counted; for example, a list with two set-data
            // points and three draw points gives counts of 2 and 3.
            for (next in allPoints) {
                val name = next.name
                if (name == "OPEN_RECORD_CELL_SET_DATA") {
                    cellSetDataCount++
                } else if (name == "OPEN_RECORD_CELL_DRAW") {
                    cellDrawCount++
                }
            }
        }
        return null
    }

    override fun consumeNormalWithSender(
        logger: EventSender,
        trace: FpsTraceMarker,
        currPoint: BitableStatisticEventModel.NormalPointModel,
        allPoints: List<BitableStatisticEventModel.NormalPointModel>
    ): List<BitableStatisticEventModel.NormalPointModel>? {
        val result = PatchProxy.proxy(arrayOf<Any?>(logger, trace, currPoint, allPoints), this, changeQuickRedirect, false, 16892)
        if (result.isSupported) {
            return result.result as List<BitableStatisticEventModel.NormalPointModel>?
        }
        // Unlike consumeNormal, this path stops once finished, so the counters keep their reported
        // values until nothing else uses them.
        if (isFinished()) {
            return null
        }
        Logger.log("BitableStatistic", "OpenRecordConsumer " + ("consume " + currPoint.name))
        // OPEN_RECORD_TTV is only a mid stage here; success waits for OPEN_RECORD_TTU.
        when (currPoint.name) {
            "OPEN_RECORD_NOTIFY_TABLE_SHOWING",
            "OPEN_RECORD_TTU_NOTIFY_DATA_CHANGED",
            "OPEN_RECORD_RETRY",
            "OPEN_RECORD_TTV_NOTIFY_DATA_CHANGED",
            "OPEN_RECORD_FETCH_DATA_END",
            "OPEN_RECORD_SHOW_FRAGMENT",
            "OPEN_RECORD_TTV" -> {
                addStage(currPoint)
                reportMidStage(logger, trace, currPoint)
            }
            "OPEN_RECORD_FAIL" -> {
                addStage(currPoint)
                reportFail(logger, trace, currPoint)
                setFinished(true)
                return allPoints
            }
            "OPEN_RECORD_CLOSE" -> {
                // Close is stored under OPEN_FILE_CANCEL, the same name the open-file view switch
                // uses, and reported with reason close.
                addStage(currPoint, "OPEN_FILE_CANCEL")
                reportCancel(logger, trace, currPoint, "close")
                setFinished(true)
                return allPoints
            }
            "OPEN_RECORD_START" -> {
                // Stages, the set-record and cell counters and the cell-list flag are cleared.
                clearStages()
                setRecordCount = 0
                cellSetDataCount = 0
                cellDrawCount = 0
                cellListSeen = false
                addStage(currPoint)
                reportStart(logger, trace, currPoint)
            }
            "OPEN_RECORD_TTU" -> {
                addStage(currPoint)
                val extras = LinkedHashMap<String, Serializable>().apply {
                    // For example, three set-record points and a cell list of 4 set-data and 4
                    // draw points give extras of 3, 4 and 4.
                    put("ttv_set_record_count", setRecordCount)
                    put("ttv_cell_set_data_count", cellSetDataCount)
                    put("ttv_cell_draw_count", cellDrawCount)
                }
                reportSuccess(logger, trace, currPoint, extra = extras)
                setFinished(true)
                return allPoints
            }
            "OPEN_RECORD_SET_RECORD" -> {
                // STAGE_END set-record points neither count nor report.
                if (currPoint.type != BitableStatisticEventModel.NormalPointType.STAGE_END) {
                    // Only the first set-record point is reported as a stage
                    if (setRecordCount == 0) {
                        addStage(currPoint)
                        reportMidStage(logger, trace, currPoint)
                    }
                    setRecordCount++
                }
            }
        }
        return null
    }

    override fun getDurationKey(): String {
        return "OPEN_RECORD_START"
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        init {
            // Runs once, when the class is first loaded.
            Covode.recordClassIndex(12091)
        }
    }
}
