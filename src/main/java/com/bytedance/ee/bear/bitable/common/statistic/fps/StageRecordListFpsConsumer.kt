/*
 * Reports dropped frames for the native_stage_cell_list_scroll scene and sends only when isEnabled
 * is true. shouldReport checks PatchProxy through patchRedirect3, independent of the base's
 * patchRedirect, before applying its own rule.
 */
package com.bytedance.ee.bear.bitable.common.statistic.fps

import com.bytedance.covode.number.Covode
import com.bytedance.ee.bear.bitable.common.statistic.EventSender
import com.bytedance.ee.bear.bitable.common.statistic.FpsTrace
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

class StageRecordListFpsConsumer : BaseFpsConsumer() {

    companion object {
        @JvmField
        var patchRedirect3: ChangeQuickRedirect? = null;

        init {
            Covode.recordClassIndex(12089)
        }
    }

    override fun getConsumerName(): String {
        return "StageRecordListFpsConsumer"
    }

    override fun shouldReport(
        agent: EventSender,
        trace: FpsTrace,
        frames: HashMap<String, Long>,
        states: HashMap<String, Float>,
        isEnabled: Boolean
    ): Boolean {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(agent, trace, frames, states, if (isEnabled) 1.toByte() else 0.toByte()),
            this,
            patchRedirect3,
            false,
            16915
        )
        if (result.isSupported) {
            return result.result as Boolean
        }
        // Only reported when enabled
        return if (isEnabled) {
            // Passing true explicitly matches the branch taken. The base then logs, returns false
            // for an empty frames map, or sends one event and returns true.
            super.shouldReport(agent, trace, frames, states, isEnabled = true)
        } else {
            // A disabled trace returns false before the base logging, so no log line appears for
            // this consumer.
            false
        }
    }

    override fun getScene(): String {
        return "native_stage_cell_list_scroll"
    }

}
