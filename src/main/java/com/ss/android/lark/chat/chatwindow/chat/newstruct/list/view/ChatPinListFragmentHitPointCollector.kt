/*
 * A no-argument factory function object that creates a fresh PinListHitPointCollector each time it
 * is invoked.
 */
package com.ss.android.lark.chat.chatwindow.chat.newstruct.list.view

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.chat.chatwindow.chat.newstruct.list.hitpoint.PinListHitPointCollector

object ChatPinListFragmentHitPointCollector : (() -> PinListHitPointCollector) {
    @JvmField
    var changeQuickRedirect : ChangeQuickRedirect? = null

    init {
        Covode.recordClassIndex(77556)
    }

    override fun invoke(): PinListHitPointCollector {
        // The argument array is empty because invoke takes no arguments. A supported proxy result
        // replaces the new collector and must be a PinListHitPointCollector, or the cast throws.
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 154458)
        return if (result.isSupported) {
                    result.result as PinListHitPointCollector
                } else PinListHitPointCollector()
    }
}
