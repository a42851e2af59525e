/*
 * Rebuilds a MessageChatFilter from the items picked in a selector. The filter is reset, then each
 * picked chat or chatter adds one chat id and one related entity built from an id, image key and
 * name. A chat contributes its own chat id. A picked person contributes the id of the one-on-one
 * chat with them, so both kinds end up in the chat id list. Picked items of any other view-data
 * type add nothing.
 */
package com.ss.android.lark.search.redesign.capsule.helper

import com.ss.android.lark.chat.entity.chat.Chat
import com.ss.android.lark.search.impl.func.pick.viewdata.BasePickViewData
import com.ss.android.lark.search.impl.func.pick.viewdata.PickChatViewData
import com.ss.android.lark.search.impl.func.pick.viewdata.PickChatterViewData
import com.ss.android.lark.search.redesign.filter.MessageChatFilter
import com.ss.android.lark.search.redesign.filter.SearchFilfterRelateEntity

/**
 * 将众选结果[pickViewDataList]的选中结果同步至搜索条件
 */
internal class PickedChatFilterUpdater(private val pickViewDataList: List<BasePickViewData>) : Function1<MessageChatFilter, Unit> {
    override fun invoke(filter: MessageChatFilter) {
        // Resetting first makes the filter show only this pick list instead of merging it with
        // earlier selections.
        filter.reset()

        for (data in pickViewDataList) {
            // Types other than PickChatViewData and PickChatterViewData fall through this when and
            // leave the filter unchanged.
            when (data) {
                is PickChatViewData -> {
                    // 单聊以对方的 chatter id 作为关联实体
                    if (data.chatType == Chat.Type.P2P) {
                        // This matches the entity that a directly picked chatter adds below, so
                        // the same person gets the same entity id either way.
                        filter.getRelateEntities().add(
                            SearchFilfterRelateEntity(
                                data.p2pChatterId,
                                data.imageKey,
                                data.name
                            )
                        )
                    } else {
                        // Group and other chat types use the chat's own id as the entity id.
                        filter.getRelateEntities().add(
                            SearchFilfterRelateEntity(
                                data.id,
                                data.imageKey,
                                data.name
                            )
                        )
                    }
                    // The chat's own id is added for every chat type, including P2P, so each
                    // picked chat adds exactly one chat id and one entity.
                    filter.getChatIds().add(data.id)
                }
                is PickChatterViewData -> {
                    // A picked person is searched through their one-on-one chat, so the chat ids
                    // get p2pChatId while the entity keeps the chatter's own id.
                    filter.getChatIds().add(data.p2pChatId)
                    filter.getRelateEntities().add(
                        SearchFilfterRelateEntity(
                            data.id,
                            data.imageKey,
                            data.name
                        )
                    )
                }
            }
        }
    }
}
