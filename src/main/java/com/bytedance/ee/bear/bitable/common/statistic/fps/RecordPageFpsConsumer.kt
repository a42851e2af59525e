/*
 * Reports dropped frames for the native_cell_list_scroll scene, but only while isEnabled is true.
 * shouldReport first consults PatchProxy through its own patchRedirect2 field, which is separate
 * from the base class's patchRedirect. It returns the patched result when one is supported.
 */
package com.bytedance.ee.bear.bitable.common.statistic.fps

import com.bytedance.covode.number.Covode
import com.bytedance.ee.bear.bitable.common.statistic.EventSender
import com.bytedance.ee.bear.bitable.common.statistic.FpsTrace
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

class RecordPageFpsConsumer : BaseFpsConsumer() {

    companion object {
        @JvmField
        var patchRedirect2: ChangeQuickRedirect? = null;

        init {
            Covode.recordClassIndex(12087)
        }
    }

    override fun getConsumerName(): String {
        return "RecordPageFpsConsumer"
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
            patchRedirect2,
            false,
            16914
        )
        if (result.isSupported) {
            return result.result as Boolean
        }
        // Only reported when enabled
        return if (isEnabled) {
            // The base still drops empty maps. For example, isEnabled true with an empty frames
            // map returns false and sends nothing, while {"a": 3} sends one event and returns
            // true.
            super.shouldReport(agent, trace, frames, states, isEnabled = true)
        } else {
            // When disabled, nothing is logged or sent, because the base is never reached.
            false
        }
    }

    override fun getScene(): String {
        return "native_cell_list_scroll"
    }

}
