/*
 * Builds a "base_mobile_performance_fps" event from an FPS trace's dropped-frame data and sends it
 * through the EventSender, along with the scene and the per-state ratio map. Subclasses supply
 * only a log name and a scene string; any gating beyond "frames not empty" is theirs to add by
 * overriding shouldReport and calling super. Before running its body, each method asks PatchProxy
 * with the shared patchRedirect field and returns the patched result when the proxy reports it as
 * supported.
 */
package com.bytedance.ee.bear.bitable.common.statistic.fps

import com.bytedance.covode.number.Covode
import com.bytedance.ee.bear.bitable.common.statistic.EventSender
import com.bytedance.ee.bear.bitable.common.statistic.FpsTrace
import com.bytedance.ee.bear.bitable.common.statistic.ReportInterceptor
import com.bytedance.ee.bear.bitable.common.statistic.StatisticInfo
import com.bytedance.ee.log.Logger
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

abstract class BaseFpsConsumer : ReportInterceptor {

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null;

        init {
            Covode.recordClassIndex(12084)
        }
    }

    override fun shouldReport(
        agent: EventSender,
        trace: FpsTrace,
        frames: HashMap<String, Long>,
        states: HashMap<String, Float>,
        isEnabled: Boolean
    ): Boolean {
        // Hotfix redirect
        val result = PatchProxy.proxy(
            arrayOf<Any?>(agent, trace, frames, states, if (isEnabled) 1.toByte() else 0.toByte()),
            this,
            patchRedirect,
            false,
            16913
        )
        if (result.isSupported) {
            return result.result as Boolean
        }
        // isEnabled is only logged here and never checked, so the base sends whenever frames has
        // entries.
        Logger.log("BitableStatistic", "${getConsumerName()} frames:$isEnabled $frames")
        // 没有掉帧不上报
        if (frames.isEmpty()) return false
        // The trace is cast to StatisticInfo for sendEvent, and the payload is exactly three keys:
        // scene, drop_frame and drop_state_ratio.
        agent.sendEvent(
            trace as StatisticInfo, "base_mobile_performance_fps", mapOf(
                "scene" to getScene(),
                "drop_frame" to frames,
                "drop_state_ratio" to states
            )
        )
        return true
    }

    /**
     * Apart from the patch check, this does nothing with the reported fps value.
     */
    override fun onFpsReport(agent: EventSender, trace: FpsTrace, fps: Double) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(agent, trace, fps),
                this,
                patchRedirect,
                false,
                16912
            ).isSupported
        ) {
            return
        }
    }

    abstract fun getConsumerName(): String

    abstract fun getScene(): String

}
