/*
 * Builds staged analytics events for one tracked process and sends each through EventSender under
 * the subclass's event name, tagged with a "stage" field. Callers record stage times with
 * addStage, send progress points with reportStart and reportMidStage, and close the run with
 * reportSuccess, reportFail or reportCancel. The three closing methods each attach the recorded
 * timestamps and the durations that StatisticLogHelper derives from them using the subclass's
 * duration key. The finished flag and clearStages let callers mark and reset a run, since no
 * method here changes them on its own.
 */
package com.bytedance.ee.bear.bitable.common.statistic.consumer

import com.bytedance.covode.number.Covode
import com.bytedance.ee.bear.bitable.common.statistic.BitableStatisticEventModel
import com.bytedance.ee.bear.bitable.common.statistic.EventSender
import com.bytedance.ee.bear.bitable.common.statistic.FpsTraceMarker
import com.bytedance.ee.bear.bitable.common.statistic.NormalPointConsumer
import com.bytedance.ee.bear.bitable.common.statistic.StatisticInfo
import com.bytedance.ee.bear.bitable.common.statistic.helper.StatisticLogHelper
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import java.io.Serializable

abstract class BaseStageReporter : NormalPointConsumer {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(12095)
        }
    }

    /**
     * Maps stage name to its timestamp, so re-adding a name keeps only the latest time; entries
     * survive until clearStages, so a reused reporter mixes runs unless cleared.
     */
    private val stageTimestamps: HashMap<String, Long> = hashMapOf()

    /**
     * Only read and written through isFinished/setFinished; no report method checks it before
     * sending.
     */
    private var finished = false

    fun isFinished() = finished

    fun setFinished(finished: Boolean) {
        this.finished = finished
    }

    abstract fun getEventName(): String

    /**
     * Key passed to StatisticLogHelper.calcDurationsSince when the end events compute stage
     * durations.
     */
    abstract fun getDurationKey(): String

    fun addStage(currPoint: BitableStatisticEventModel.NormalPointModel, name: String? = null) {
        // When PatchProxy reports isSupported, the method returns without recording anything;
        // every public method here starts with the same check.
        if (PatchProxy.proxy(arrayOf(currPoint, name), this, changeQuickRedirect, false, 16901).isSupported) {
            return
        }
        // An explicit name wins over the point's own name, e.g. a point named "render" added with
        // name "first_paint" is stored under "first_paint".
        stageTimestamps[name ?: currPoint.name] = currPoint.timestamp
    }

    fun reportStart(
        logger: EventSender,
        trace: FpsTraceMarker,
        currPoint: BitableStatisticEventModel.NormalPointModel
    ) {
        if (PatchProxy.proxy(arrayOf(logger, trace, currPoint), this, changeQuickRedirect, false, 16904).isSupported) {
            return
        }
        // trace must also be a StatisticInfo, otherwise the cast throws ClassCastException; every
        // report method relies on this.
        logger.sendEvent(
            trace as StatisticInfo, getEventName(), mutableMapOf<String, Serializable>().apply {
                put("stage", "start")
                // Extras go in after "stage", so an extra keyed "stage" replaces the "start"
                // value.
                putAll(currPoint.extras ?: emptyMap())
            }
        )
    }

    fun reportMidStage(
        logger: EventSender,
        trace: FpsTraceMarker,
        currPoint: BitableStatisticEventModel.NormalPointModel,
        stageName: String? = null,
        omitExtras: Boolean = false
    ) {
        if (PatchProxy.proxy(
                arrayOf(logger, trace, currPoint, stageName, (if (omitExtras) 1 else 0).toByte()),
                this,
                changeQuickRedirect,
                false,
                16902
            ).isSupported
        ) {
            return
        }
        logger.sendEvent(
            trace as StatisticInfo, getEventName(), hashMapOf<String, Serializable?>().apply {
                put("stage", stageName ?: currPoint.name)
                put("time", currPoint.timestamp)
                if (!omitExtras) {
                    // With omitExtras false, extras are added last and can overwrite the "stage"
                    // or "time" entries.
                    putAll(currPoint.extras ?: emptyMap())
                }
            }
        )
    }

    fun reportSuccess(
        logger: EventSender,
        trace: FpsTraceMarker,
        currPoint: BitableStatisticEventModel.NormalPointModel,
        reason: String? = null,
        extra: Map<String, Serializable>? = null
    ) {
        if (PatchProxy.proxy(
                arrayOf(logger, trace, currPoint, reason, extra),
                this,
                changeQuickRedirect,
                false,
                16898
            ).isSupported
        ) {
            return
        }
        logger.sendEvent(
            trace as StatisticInfo, getEventName(), mutableMapOf<String, Serializable>().apply {
                put("stage", "end")
                put("result", "success")
                // The recorded timestamps are attached as they are at send time, so stages added
                // after this call are not in the event.
                put("main_stage_timestamp_list", stageTimestamps)
                put("main_stage_duration_list", StatisticLogHelper.calcDurationsSince(stageTimestamps, getDurationKey()))
                // The reason key is left out entirely when no reason is given, rather than sent as
                // null.
                if (reason != null) {
                    put("reason", reason)
                }
                putAll(currPoint.extras ?: emptyMap())
                if (extra != null) {
                    // The extra argument goes in after the point's extras, so on a shared key such
                    // as "scene" the value from extra is sent.
                    putAll(extra)
                }
            }
        )
    }

    fun reportFail(
        logger: EventSender,
        trace: FpsTraceMarker,
        currPoint: BitableStatisticEventModel.NormalPointModel,
        reason: String? = null
    ) {
        if (PatchProxy.proxy(arrayOf(logger, trace, currPoint, reason), this, changeQuickRedirect, false, 16907).isSupported) {
            return
        }
        logger.sendEvent(
            trace as StatisticInfo, getEventName(), mutableMapOf<String, Serializable>().apply {
                put("stage", "end")
                put("result", "fail")
                put("main_stage_timestamp_list", stageTimestamps)
                put("main_stage_duration_list", StatisticLogHelper.calcDurationsSince(stageTimestamps, getDurationKey()))
                if (reason != null) {
                    put("reason", reason)
                }
                putAll(currPoint.extras ?: emptyMap())
            }
        )
    }

    /**
     * Same event shape as reportFail except result "cancel"; reason must be passed but may be
     * null.
     */
    fun reportCancel(
        logger: EventSender,
        trace: FpsTraceMarker,
        currPoint: BitableStatisticEventModel.NormalPointModel,
        reason: String?
    ) {
        if (PatchProxy.proxy(arrayOf(logger, trace, currPoint, reason), this, changeQuickRedirect, false, 16905).isSupported) {
            return
        }
        logger.sendEvent(
            trace as StatisticInfo, getEventName(), mutableMapOf<String, Serializable>().apply {
                put("stage", "end")
                put("result", "cancel")
                put("main_stage_timestamp_list", stageTimestamps)
                put("main_stage_duration_list", StatisticLogHelper.calcDurationsSince(stageTimestamps, getDurationKey()))
                if (reason != null) {
                    put("reason", reason)
                }
                putAll(currPoint.extras ?: emptyMap())
            }
        )
    }

    /**
     * Resets only the stage timestamps; the finished flag keeps its value.
     */
    fun clearStages() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 16903).isSupported) {
            return
        }
        stageTimestamps.clear()
    }
}
