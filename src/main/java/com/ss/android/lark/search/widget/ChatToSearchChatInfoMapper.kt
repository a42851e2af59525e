/*
 * Wraps SearchInfoConverter.toSearchChatInfo as a Function1, so a Chat can be mapped to a
 * SearchChatInfo wherever a function value is expected. When PatchProxy reports the call as
 * supported, its result is returned instead.
 */
package com.ss.android.lark.search.widget

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.chat.entity.chat.Chat
import com.ss.android.lark.searchcommon.dto.info.SearchChatInfo
import com.ss.android.lark.searchcommon.utils.SearchInfoConverter

object ChatToSearchChatInfoMapper : Function1<Chat, SearchChatInfo> {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    init {
        Covode.recordClassIndex(138033)
    }

    override fun invoke(param: Chat): SearchChatInfo {
        val proxy = PatchProxy.proxy(arrayOf(param), this, changeQuickRedirect, false, 317278)
        return if (proxy.isSupported) {
            proxy.result as SearchChatInfo
        } else {
            SearchInfoConverter.toSearchChatInfo(param)
        }
    }
}
