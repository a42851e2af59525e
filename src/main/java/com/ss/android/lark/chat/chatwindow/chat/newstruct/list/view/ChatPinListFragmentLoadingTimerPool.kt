/*
 * A factory function object that builds a new PinLoadingTimerPool on every call, so two
 * invocations give two separate pools unless the proxy answers.
 */
package com.ss.android.lark.chat.chatwindow.chat.newstruct.list.view

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.chat.chatwindow.chat.newstruct.common.view.render.PinLoadingTimerPool

object ChatPinListFragmentLoadingTimerPool : (() -> PinLoadingTimerPool) {
    @JvmField
    var changeQuickRedirect : ChangeQuickRedirect? = null

    init {
        Covode.recordClassIndex(77561)
    }

    override fun invoke(): PinLoadingTimerPool {
        // A supported proxy result is cast to PinLoadingTimerPool and returned as is.
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 154481)
        return if (result.isSupported) {
                    result.result as PinLoadingTimerPool
                } else PinLoadingTimerPool()
    }
}
