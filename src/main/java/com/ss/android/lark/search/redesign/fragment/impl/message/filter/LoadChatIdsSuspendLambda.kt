/*
 * When invoked from a coroutine, this loads pick view data for the chat ids currently stored in
 * the given MessageChatFilter. It returns whatever PickDataConverter.loadChatViewData produces.
 */
package com.ss.android.lark.search.redesign.fragment.impl.message.filter

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.search.impl.func.pick.data.PickDataConverter
import com.ss.android.lark.search.impl.func.pick.viewdata.BasePickViewData
import com.ss.android.lark.search.redesign.filter.MessageChatFilter

class LoadChatIdsSuspendLambda(val filterData: MessageChatFilter) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(137725)
        }
    }

    suspend operator fun invoke(): List<BasePickViewData> {
        // A supported PatchProxy result replaces the load, and its result is cast to the list type
        // and returned.
        val properties = PatchProxy.proxy(arrayOf<Any>(Unit), this, changeQuickRedirect, false, 316429)
        if (properties.isSupported) {
            return properties.result as List<BasePickViewData>
        }
        // The chat ids are copied into a new mutable list, so the loader never receives the
        // filter's own collection.
        return PickDataConverter.loadChatViewData(filterData.chatIds.toMutableList())
    }
}
