/*
 * When invoked on a ChatTypeFilter, this sets the filter's chat type to the captured
 * message-filter chat type through updateChatType.
 */
package com.ss.android.lark.search.redesign.fragment.impl.message.filter

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.bytedance.lark.pb.search.v2.UniversalFilters
import com.ss.android.lark.search.redesign.filter.ChatTypeFilter

/**消息筛选*/
class SetChatTypeLambda(val type: UniversalFilters.MessageFilter.ChatType?) : (ChatTypeFilter) -> Unit {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(137709)
        }
    }

    /**
     * A supported PatchProxy result returns before the filter is changed.
     */
    override operator fun invoke(filter: ChatTypeFilter) {
        if (PatchProxy.proxy(arrayOf<Any>(filter), this, changeQuickRedirect, false, 316411).isSupported) {
            return
        }
        // The type may be null, and it is passed on unchanged; how null is treated is left to
        // updateChatType.
        filter.updateChatType(type)
    }
}
