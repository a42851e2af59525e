package com.ss.android.lark.feed.openfeed.thread

import android.content.Context
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.ss.android.lark.biz.im.api.FeedCard
import com.ss.android.lark.feed.app.batchoption.BatchMuteDialogHelper
import com.ss.android.lark.feed.app.entity.ThreadFeedPreview
import com.ss.android.lark.feed.app.entity.UIFeedCard
import com.ss.android.lark.feed.app.view.action.mute.item.MuteFeedActionItem
import com.ss.android.lark.feed.common.FeedCommonDependencies
import com.ss.android.lark.feed.export.feedcard.FeedCardContext
import com.ss.android.lark.feed.export.feedcard.action.ActionScene
import com.ss.android.lark.feed.export.feedcard.action.FeedActionHandler2
import com.ss.android.lark.feed.export.feedcard.action.FeedActionItem
import com.ss.android.lark.feed.export.feedcard.action.FeedActionStatus
import com.ss.android.lark.feed.export.feedcard.action.FeedActionType
import kotlinx.coroutines.launch

/**
 * 话题消息的提供者：操作
 *
 */
class ThreadFeedActionProvider(private val feedContext: FeedCardContext) : FeedActionHandler2 {


    /**
     * Mute is the only card-level action.
     */
    override fun getCardActions(): List<FeedActionItem> {
        return listOf(MuteFeedActionItem(feedContext))
    }

    override fun getActionTypes(card: UIFeedCard): List<FeedActionType> {
        // Cards handed here must be ThreadFeedPreview, or the cast throws.
        val feedPreview = card as ThreadFeedPreview
        val actions = arrayListOf<FeedActionType>()

        // FLAG_MARK is always first and DONE always last, e.g. [FLAG_MARK, CLEAR_UNREAD,
        // NO_DISTURB, DONE].
        actions.add(FeedActionType.FLAG_MARK)
        // Zero unread, or a type that cannot clear unread, leaves CLEAR_UNREAD out.
        if (feedPreview.unreadCount > 0
            && BatchMuteDialogHelper.canClearUnread(feedPreview.type)
        ) {
            actions.add(FeedActionType.CLEAR_UNREAD)
        }
        // 消息免打扰
        if (feedPreview.type == FeedCard.Type.MSG_THREAD) {
            actions.add(FeedActionType.NO_DISTURB)
        }

        actions.add(FeedActionType.DONE)
        return actions
    }

    override fun getMinimalActionTypes(card: UIFeedCard): List<FeedActionType> {
        // The minimal set keeps only the flag action.
        return listOf(FeedActionType.FLAG_MARK)
    }

    override fun supportsAction(card: UIFeedCard): Boolean {
        return super.supportsAction(card)
    }

    override fun onActionClick(card: UIFeedCard, view: View, scene: ActionScene) {
        val fragment = feedContext.getFragment()
        // Runs in the fragment's lifecycleScope; requireContext throws if the fragment is detached
        // when the coroutine runs.
        fragment.lifecycleScope.launch {
            val feedPreview = card as ThreadFeedPreview
            // THREAD cards open at the replied position; other types open the chat plainly. The
            // type number is passed as the chat type.
            if (feedPreview.type == FeedCard.Type.THREAD) {
                openChatFromFeed(fragment.requireContext(), feedPreview.id, feedPreview.type.number)
            } else {
                openChat(fragment.requireContext(), feedPreview.id, feedPreview.type.number)
            }
        }
    }


    fun openChat(context: Context, chatId: String, chatType: Int) {
        FeedCommonDependencies.getFeedDependency().getChatDependency().openChat(context, chatId, chatType)
    }

    fun openChatFromFeed(context: Context, chatId: String, chatType: Int) {
        FeedCommonDependencies.getFeedDependency().getChatDependency().openChatWithPosition(context, chatId, isUseRepliedPos = true, chatType)
    }

    /**
     * No follow-up once an action finishes.
     */
    override fun onActionPerformed(actionType: FeedActionType, actionStatus: FeedActionStatus, card: UIFeedCard) {

    }
}
