/*
 * Copies the entities and extra entities held by a search content info into the selected lists of
 * an entity filter consumer, packaged as a function over SelectedEntityFilterConsumer. It does the
 * same work as the message chat filter appender for any SelectedEntityFilterConsumer, and info
 * must really be a ChatAndChatterFilterEntities, or the cast throws ClassCastException.
 */
package com.ss.android.lark.search.redesign.capsule.helper

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.search.impl.func.global.search.entity.ChatAndChatterFilterEntities
import com.ss.android.lark.search.impl.func.global.search.entity.SearchContentInfo
import com.ss.android.lark.search.redesign.filter.SelectedEntityFilterConsumer

internal class SearchInfoListsAppender(
    private val consumer: SelectedEntityFilterConsumer,
    private val info: SearchContentInfo
) : (SelectedEntityFilterConsumer) -> Unit {

    override fun invoke(it: SelectedEntityFilterConsumer) {
        val redirector = changeQuickRedirect
        // A hotfix patch, when present, replaces this body.
        if (PatchProxy.proxy(arrayOf(it), this, redirector, false, 313822).isSupported) {
            return
        }
        // Targets the consumer held since construction; the invoke argument is passed only to the
        // patch proxy.
        consumer.selectedEntities().addAll((info as ChatAndChatterFilterEntities).entities())
        // Relies on the smart cast from the line above; if that cast failed, the exception came
        // before anything was added to either list.
        consumer.selectedExtraEntities().addAll(info.extraEntities())
    }

    companion object {
        @JvmStatic
        var changeQuickRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(136789)
        }
    }
}
