/*
 * Turns open-file trace points into stage reports for one open-file event, which ends in cancel,
 * fail or success. Points arrive through consumeNormalWithSender. A start point clears earlier
 * stages and flags, and mid points are added as stages and reported. Cancel, fail and view switch
 * finish the consumer and return every collected point. Success needs both TTU and TTV since the
 * last start, in either order, and is reported on whichever arrives second. Once finished, later
 * points are logged and ignored, including a new OPEN_FILE_START.
 */
package com.bytedance.ee.bear.bitable.common.statistic.consumer

import com.bytedance.covode.number.Covode
import com.bytedance.ee.bear.bitable.common.statistic.BitableStatisticEventModel
import com.bytedance.ee.bear.bitable.common.statistic.EventSender
import com.bytedance.ee.bear.bitable.common.statistic.FpsTraceMarker
import com.bytedance.ee.log.Logger
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

class OpenFileConsumer : BaseStageReporter() {
    /**
     * Kept across calls. OPEN_FILE_START clears stages and resets these flags.
     */
    private var ttvDone = false
    private var ttuDone = false

    override fun getEventName(): String {
        return "base_mobile_performance_open_file"
    }

    override fun consumeNormal(
        trace: FpsTraceMarker,
        currPoint: BitableStatisticEventModel.NormalPointModel,
        allPoints: List<BitableStatisticEventModel.NormalPointModel>
    ): List<BitableStatisticEventModel.NormalPointModel>? {
        // When the proxy reports support, its result replaces the whole body; otherwise this
        // method only logs and returns null, so points seen here add no stages.
        val result = PatchProxy.proxy(arrayOf<Any?>(trace, currPoint, allPoints), this, changeQuickRedirect, false, 16889)
        if (result.isSupported) {
            return result.result as List<BitableStatisticEventModel.NormalPointModel>?
        }
        Logger.log("BitableStatistic", "OpenFileConsumer " + ("OpenFile consumeTempPoint " + currPoint.name))
        return null
    }

    override fun consumeNormalWithSender(
        logger: EventSender,
        trace: FpsTraceMarker,
        currPoint: BitableStatisticEventModel.NormalPointModel,
        allPoints: List<BitableStatisticEventModel.NormalPointModel>
    ): List<BitableStatisticEventModel.NormalPointModel>? {
        val result = PatchProxy.proxy(arrayOf<Any?>(logger, trace, currPoint, allPoints), this, changeQuickRedirect, false, 16890)
        if (result.isSupported) {
            return result.result as List<BitableStatisticEventModel.NormalPointModel>?
        }
        // This check runs before any stage handling, so after cancel, fail, switch or success even
        // a start point is dropped.
        if (isFinished()) {
            Logger.log("BitableStatistic", "OpenFileConsumer " + ("consume end. " + currPoint.name))
            return null
        }
        Logger.log("BitableStatistic", "OpenFileConsumer " + ("consume " + currPoint.name))
        // Set when TTU or TTV arrives; success is reported once both have been seen
        var keyStageReached = false
        when (currPoint.name) {
            "POINT_SHARE_RECORD_PREFETCH_BEGIN",
            "POINT_SHARE_RECORD_PREFETCH_END",
            "OPEN_FILE_START_RENDER",
            "OPEN_FILE_SDK_FIRST_PAINT" -> {
                addStage(currPoint)
                reportMidStage(logger, trace, currPoint)
            }
            "OPEN_FILE_CANCEL" -> {
                addStage(currPoint)
                reportCancel(logger, trace, currPoint, "cancel")
                setFinished(true)
                // Terminal cases return allPoints, while mid stages fall through to return null.
                return allPoints
            }
            "OPEN_FILE_TTU" -> {
                addStage(currPoint)
                val blockType = trace.getExtras(false)["block_type"]
                // Extras are left out of the TTU report only when the trace's block_type extra is
                // exactly the String DASHBOARD.
                reportMidStage(logger, trace, currPoint, omitExtras = blockType is String && blockType == "DASHBOARD")
                ttuDone = true
                keyStageReached = true
            }
            "OPEN_FILE_TTV" -> {
                addStage(currPoint)
                reportMidStage(logger, trace, currPoint)
                ttvDone = true
                keyStageReached = true
            }
            "OPEN_FILE_FAIL" -> {
                addStage(currPoint)
                reportFail(logger, trace, currPoint)
                setFinished(true)
                return allPoints
            }
            "POINT_VIEW_OR_BLOCK_SWITCH" -> {
                // The switch is stored under the name OPEN_FILE_CANCEL and reported as a cancel
                // with reason switchView.
                addStage(currPoint, "OPEN_FILE_CANCEL")
                reportCancel(logger, trace, currPoint, "switchView")
                setFinished(true)
                return allPoints
            }
            "OPEN_FILE_START" -> {
                // Stages and both flags are reset before the start point is added, so a restart
                // after a partial open needs TTU and TTV again.
                clearStages()
                ttvDone = false
                ttuDone = false
                addStage(currPoint)
                reportStart(logger, trace, currPoint)
            }
        }
        // keyStageReached keeps non-key points from triggering success. For example, TTV then TTU:
        // TTV sets only ttvDone, then TTU sets ttuDone, both flags hold, and success is reported
        // on the TTU point. A second TTV before any TTU still waits.
        if (keyStageReached && ttvDone && ttuDone) {
            reportSuccess(logger, trace, currPoint)
            setFinished(true)
            return allPoints
        }
        return null
    }

    override fun getDurationKey(): String {
        return "OPEN_FILE_START"
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Runs once, when the class is first loaded.
         */
        init {
            Covode.recordClassIndex(12082)
        }
    }
}
