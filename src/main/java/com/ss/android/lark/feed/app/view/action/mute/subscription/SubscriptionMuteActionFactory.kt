/*
 * Supplies the no-disturb feed action for subscription cards. The type is fixed as NO_DISTURB, the
 * item is a PlaceholderActionItem, and the handler is a SubscriptionNoDisturbActionHandler sharing
 * this factory's FeedCardContext. Each getter first asks PatchProxy and uses its result when that
 * result is marked as supported.
 */
package com.ss.android.lark.feed.app.view.action.mute.subscription

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.feed.app.view.action.mute.item.PlaceholderActionItem
import com.ss.android.lark.feed.export.feedcard.FeedCardContext
import com.ss.android.lark.feed.export.feedcard.action.FeedActionHandler
import com.ss.android.lark.feed.export.feedcard.action.FeedActionItem
import com.ss.android.lark.feed.export.feedcard.action.FeedActionItem2
import com.ss.android.lark.feed.export.feedcard.action.FeedActionType

/**
 *  应用消息设置免打扰
 */
class SubscriptionMuteActionFactory constructor(private val feedContext: FeedCardContext) : FeedActionItem {
    /**
     * One static value for all instances, passed to every PatchProxy.proxy call made by the
     * getters.
     */
    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    override fun getActionType(): FeedActionType {
        return FeedActionType.NO_DISTURB
    }

    override fun getActionItem(): FeedActionItem2 {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 189043)
        return if (result.isSupported) {
            result.result as FeedActionItem2
        } else PlaceholderActionItem()
    }

    /**
     * A new handler is created per call, so handlers from separate calls keep separate
     * subscription containers.
     */
    override fun getActionHandler(): FeedActionHandler {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 189044)
        return if (result.isSupported) {
            result.result as FeedActionHandler
        } else SubscriptionNoDisturbActionHandler(feedContext)
    }

}
