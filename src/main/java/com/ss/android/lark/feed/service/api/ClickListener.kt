/*
 * Lists what the feed list asks for when the user acts on its cards. Each write operation reports
 * its result asynchronously through an IGetDataCallback rather than returning a value.
 */
package com.ss.android.lark.feed.service.api

import com.norriren.framework.callback.IGetDataCallback
import com.ss.android.lark.biz.im.api.FeedCard
import com.ss.android.lark.biz.im.api.Shortcut
import com.ss.android.lark.chat.entity.chat.ChatSetting
import com.ss.android.lark.feed.app.entity.FeedPreview
import com.ss.android.lark.feed.app.entity.UIFeedCard

/** What the feed list asks when the user acts on its cards: reload, preload, flag, shortcut, move, mute. */
interface ClickListener {
    /**
     * The list may be null, so implementations must accept a missing cache.
     */
    fun refreshFeedCards(cache: List<UIFeedCard>?)

    fun preloadFeedCards(feedCards: List<UIFeedCard>?)

    fun release()

    fun updateFeedFlag(feedPreview: FeedPreview, set: Boolean, callback: IGetDataCallback<Boolean>)

    fun updateShortcut(feedPreview: FeedPreview, isShortcut: Boolean, callback: IGetDataCallback<Shortcut>)

    /**
     * The matching cards for the given feedType are delivered through the callback as a list.
     */
    fun fetchFeedCards(feedPreview: UIFeedCard, feedType: FeedCard.FeedType, callback: IGetDataCallback<List<FeedCard>>)

    /**
     * chatId may be null. This method and the two notification switches below report the resulting
     * ChatSetting through the callback.
     */
    fun updateDocFeed(chatId: String?, isDisplay: Boolean, callback: IGetDataCallback<ChatSetting>)

    fun setAppNotificationSwitch(chatId: String?, enable: Boolean, callback: IGetDataCallback<ChatSetting>)

    fun setSubscriptionNotify(chatId: String?, enable: Boolean, callback: IGetDataCallback<ChatSetting>)
}
