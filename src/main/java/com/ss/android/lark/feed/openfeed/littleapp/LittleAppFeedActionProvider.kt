/*
 * Supplies the actions and the click behaviour for little app chat cards. It holds the
 * FeedCardContext so that the app mute action it adds can use it.
 */
package com.ss.android.lark.feed.openfeed.littleapp

import android.view.View
import com.ss.android.lark.feed.app.entity.UIFeedCard
import com.ss.android.lark.feed.app.view.action.mute.app.AppMuteActionFactory
import com.ss.android.lark.feed.common.FeedCommonDependencies
import com.ss.android.lark.feed.export.feedcard.FeedCardContext
import com.ss.android.lark.feed.export.feedcard.action.ActionScene
import com.ss.android.lark.feed.export.feedcard.action.FeedActionHandler2
import com.ss.android.lark.feed.export.feedcard.action.FeedActionItem
import com.ss.android.lark.feed.export.feedcard.action.FeedActionType

/** The actions of a little app chat's card: flag, the app's no disturb, done; a click opens the chat. */
class LittleAppFeedActionProvider(private val feedCardContext: FeedCardContext) : FeedActionHandler2 {
    /**
     * The same three actions are returned for every card, whatever its state.
     */
    override fun getActionTypes(card: UIFeedCard): List<FeedActionType> =
        listOf(FeedActionType.FLAG_MARK, FeedActionType.NO_DISTURB, FeedActionType.DONE)

    /**
     * Adds the app-specific no-disturb item built from the feed card context, on top of the common
     * actions.
     */
    override fun getCardActions(): List<FeedActionItem> = listOf(AppMuteActionFactory(feedCardContext))

    override fun onActionClick(card: UIFeedCard, view: View, scene: ActionScene) {
        // Opens the chat through the feed dependency's chat dependency, passing the card id and
        // the numeric value of its type.
        FeedCommonDependencies.getFeedDependency().getChatDependency().openChat(view.context, card.id, card.type.number)
    }
}
