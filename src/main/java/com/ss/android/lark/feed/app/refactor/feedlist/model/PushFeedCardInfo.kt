/*
 * Immutable holder for one pushed feed update: new or changed previews, removed items, card
 * actions and a filter-setting md5 string. The fields are private, so callers read them only
 * through getters. getRemoveFeedItems and getActionList return the same lists as getRemoveFeeds
 * and getUpdateFeedCardActions. As a data class, its equals, hashCode and copy cover all four
 * properties.
 */
package com.ss.android.lark.feed.app.refactor.feedlist.model

import com.ss.android.lark.biz.im.api.FeedPreviewInfo
import com.ss.android.lark.feed.service.impl.FeedCardAction
import com.ss.android.lark.feed.service.impl.FeedRemoveItem

data class PushFeedCardInfo(
    private val newUpdateFeedCards: List<FeedPreviewInfo>,
    private val removeFeeds: List<FeedRemoveItem>,
    private val updateFeedCardActionList: List<FeedCardAction>,
    private val filterSettingMd5: String
) : FeedPreviewProvider {

    override fun getFeedPreviews(): List<FeedPreviewInfo> {
        return newUpdateFeedCards
    }

    fun getRemoveFeeds(): List<FeedRemoveItem> {
        return removeFeeds
    }

    fun getUpdateFeedCardActions(): List<FeedCardAction> {
        return updateFeedCardActionList
    }

    fun getFilterSettingMd5(): String {
        return filterSettingMd5
    }

    fun getRemoveFeedItems(): List<FeedRemoveItem> = getRemoveFeeds()

    fun getActionList(): List<FeedCardAction> = getUpdateFeedCardActions()

}
