/*
 * Handles user actions on open-app feed cards. It offers pin, flag and done as actions, and only
 * pin and flag as quick actions. On a tap it casts the card to OpenAppFeedPreview and opens the
 * card's link through the feed module's dependency. Status changes and action items fall through
 * to the interface defaults, and every card reports its actions as enabled.
 */
package com.ss.android.lark.feed.openfeed.card

import android.view.View
import com.ss.android.lark.feed.FeedModule
import com.ss.android.lark.feed.app.entity.OpenAppFeedPreview
import com.ss.android.lark.feed.app.entity.UIFeedCard
import com.ss.android.lark.feed.export.feedcard.FeedCardContext
import com.ss.android.lark.feed.export.feedcard.action.ActionScene
import com.ss.android.lark.feed.export.feedcard.action.FeedActionHandler2
import com.ss.android.lark.feed.export.feedcard.action.FeedActionItem
import com.ss.android.lark.feed.export.feedcard.action.FeedActionStatus
import com.ss.android.lark.feed.export.feedcard.action.FeedActionType
import com.ss.android.lark.log.Log

/**
 * Description: 开放卡片ACTION
 */
class OpenAppFeedAction(private val feedCardContext: FeedCardContext) : FeedActionHandler2 {

    companion object {
        private const val TAG = "OpenAppFeedAction"
    }

    override fun getActionTypes(card: UIFeedCard): List<FeedActionType> {
        return listOf(FeedActionType.TOPPING, FeedActionType.FLAG_MARK, FeedActionType.DONE)
    }

    /**
     * Quick actions are getActionTypes without DONE.
     */
    override fun getQuickActionTypes(card: UIFeedCard): List<FeedActionType> {
        return listOf(FeedActionType.TOPPING, FeedActionType.FLAG_MARK)
    }

    override fun onItemClick(card: UIFeedCard, view: View, scene: ActionScene) {
        Log.i(TAG, "OpenAppFeedAction.onItemClick")
        // The cast throws ClassCastException for any card that is not an OpenAppFeedPreview;
        // OpenAppFeedCardFactory creates this handler for the APP_FEED / OPEN card type.
        val preview: OpenAppFeedPreview = card as OpenAppFeedPreview
        FeedModule.getDependency().openUrl(view.context, preview.linkData)
    }

    override fun onActionStatusChanged(type: FeedActionType, status: FeedActionStatus, card: UIFeedCard) {
        super.onActionStatusChanged(type, status, card)
    }

    override fun getActionItems(): List<FeedActionItem> {
        return super.getActionItems()
    }

    override fun isActionEnabled(card: UIFeedCard): Boolean {
        return true
    }

}
