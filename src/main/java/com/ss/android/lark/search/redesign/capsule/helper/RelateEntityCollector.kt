/*
 * Rebuilds a RelateEntityFilterConsumer's selection from picked chats and chatters: each invoke
 * clears the selection, then adds one related entity and one chat id per chat or chatter item, in
 * list order; items of other types are skipped because the when has no else branch.
 */
package com.ss.android.lark.search.redesign.capsule.helper

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.chat.entity.chat.Chat
import com.ss.android.lark.search.impl.func.pick.viewdata.BasePickViewData
import com.ss.android.lark.search.impl.func.pick.viewdata.PickChatViewData
import com.ss.android.lark.search.impl.func.pick.viewdata.PickChatterViewData
import com.ss.android.lark.search.redesign.filter.RelateEntityFilterConsumer
import com.ss.android.lark.search.redesign.filter.SearchFilfterRelateEntity

class RelateEntityCollector(val pickViewDataList: List<BasePickViewData>) : (RelateEntityFilterConsumer) -> Unit {

    override fun invoke(consumer: RelateEntityFilterConsumer) {

        if (PatchProxy.proxy(arrayOf(consumer), this, changeQuickRedirect, false, 313958).isSupported) {
            return
        }
        // The loop does not check for duplicates, so an item listed twice adds two entities and
        // two chat ids.
        consumer.clearSelection()
        pickViewDataList.forEach {
            when (it) {
                is PickChatViewData -> {
                    // For a P2P chat the entity id is p2pChatterId, otherwise it is the chat's own
                    // id; in both cases it.id is still added to the chat ids.
                    if (it.chatType == Chat.Type.P2P) {
                        consumer.getRelateEntities().add(SearchFilfterRelateEntity(
                            entityID = it.p2pChatterId,
                            imageKey = it.imageKey,
                            docEntityTitle = it.name))
                    } else {
                        consumer.getRelateEntities().add(SearchFilfterRelateEntity(
                            entityID = it.id,
                            imageKey = it.imageKey,
                            docEntityTitle = it.name))
                    }
                    consumer.getChatIds().add(it.id)
                }
                is PickChatterViewData -> {
                    // For a chatter the roles swap: the chat id recorded is p2pChatId, and the
                    // entity id is the chatter's own id.
                    consumer.getChatIds().add(it.p2pChatId)
                    consumer.getRelateEntities().add(SearchFilfterRelateEntity(
                        entityID = it.id,
                        imageKey = it.imageKey,
                        docEntityTitle = it.name
                    ))
                }
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }

}
