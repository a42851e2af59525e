/*
 * Reports whether old pins should be filtered by reading
 * NewStructConfig.featureFlags.needFilterOldPin() on each call, with no caching.
 */
package com.ss.android.lark.chat.chatwindow.chat.newstruct.list.view

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.chat.chatwindow.chat.newstruct.common.NewStructConfig

object ChatPinListFragmentNeedFilterOldPin : (() -> Boolean) {
    @JvmField
    var changeQuickRedirect : ChangeQuickRedirect? = null

    init {
        Covode.recordClassIndex(77564)
    }

    override fun invoke(): Boolean {
        // When the proxy marks the call as supported, its result is cast to Boolean. A null result
        // there throws rather than defaulting to false.
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 154482)
        return if (result.isSupported) {
                    result.result as Boolean
                } else NewStructConfig.featureFlags.needFilterOldPin()
    }
}
