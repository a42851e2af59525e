/*
 * Copies the entities and extra entities held by a search content info into a message chat
 * filter's selected lists, packaged as a function over MessageChatFilter. The filter and info are
 * fixed at construction, and info must really be a ChatAndChatterFilterEntities, or the cast
 * throws ClassCastException.
 */
package com.ss.android.lark.search.redesign.capsule.helper

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.search.impl.func.global.search.entity.ChatAndChatterFilterEntities
import com.ss.android.lark.search.impl.func.global.search.entity.SearchContentInfo
import com.ss.android.lark.search.redesign.filter.MessageChatFilter

internal class SearchInfoListsAltAppender(
    private val filter: MessageChatFilter,
    private val info: SearchContentInfo
) : (MessageChatFilter) -> Unit {
    override fun invoke(it: MessageChatFilter) {
        val redirector = changeQuickRedirect
        // A hotfix patch, when present, replaces this body.
        if (PatchProxy.proxy(arrayOf(it), this, redirector, false, 313823).isSupported) {
            return
        }
        // Entries are added to the filter given to the constructor rather than to the invoke
        // argument.
        filter.selectedEntities().addAll((info as ChatAndChatterFilterEntities).entities())
        // The cast on the line above smart-casts info, a private val, so extraEntities() resolves
        // without a second cast.
        filter.selectedExtraEntities().addAll(info.extraEntities())
    }

    companion object {
        @JvmStatic
        var changeQuickRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(136790)
        }
    }

}
