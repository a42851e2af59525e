/*
 * When invoked on a MessageChatFilter, this rebuilds the filter from a list of picked items. Each
 * picked chat or chatter adds one related entity for display and one chat id for the query. Items
 * of any other BasePickViewData type are skipped silently.
 */
package com.ss.android.lark.search.redesign.fragment.impl.message.filter

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.chat.entity.chat.Chat
import com.ss.android.lark.search.impl.func.pick.viewdata.BasePickViewData
import com.ss.android.lark.search.impl.func.pick.viewdata.PickChatViewData
import com.ss.android.lark.search.impl.func.pick.viewdata.PickChatterViewData
import com.ss.android.lark.search.redesign.filter.MessageChatFilter
import com.ss.android.lark.search.redesign.filter.SearchFilfterRelateEntity

class PickViewDataFilterLambda(val pickViewDataList: List<BasePickViewData>) : (MessageChatFilter) -> Unit {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(137720)
        }
    }

    override fun invoke(filter: MessageChatFilter) {
        // If PatchProxy handles the call, the filter is neither reset nor filled.
        if (PatchProxy.proxy(arrayOf<Any>(filter), this, changeQuickRedirect, false, 316424).isSupported) {
            return
        }
        // The filter is cleared first, so its state afterwards reflects only this pick list; an
        // empty list leaves it reset and empty.
        filter.reset()
        for (data in pickViewDataList) {
            when (data) {
                is PickChatViewData -> {
                    // A P2P chat is shown as the chatter on the other side
                    if (data.chatType == Chat.Type.P2P)
                        // For example, a P2P chat with id c1 and p2pChatterId u2 adds an entity
                        // with id u2 and, below, the chat id c1.
                        filter.relateEntities.add(SearchFilfterRelateEntity(data.p2pChatterId, data.imageKey, data.name))
                    else
                        filter.relateEntities.add(SearchFilfterRelateEntity(data.id, data.imageKey, data.name))
                    // The chat's own id is added whatever its type, so the query still targets the
                    // chat.
                    filter.chatIds.add(data.id)
                }
                is PickChatterViewData -> {
                    // For a picked chatter, the p2pChatId is added as the chat id, so the search
                    // covers the one-to-one chat with that person, while the entity shows the
                    // chatter.
                    filter.chatIds.add(data.p2pChatId)
                    filter.relateEntities.add(SearchFilfterRelateEntity(data.id, data.imageKey, data.name))
                }
            }
        }
    }
}
