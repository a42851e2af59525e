/*
 * Supplies the feed actions for mail feed cards and opens a mail thread when such a card is
 * tapped. getActionTypes builds the full action list from the card's unread count, and
 * getDefaultActionTypes returns a fixed two-action subset. onItemClick acts only on MailFeedCard
 * instances and hands the work to the shared cached thread pool. There, OnItemClickRunnable
 * resolves the avatar image key and passes the card's id, name, empty flag and the current user to
 * MailFeedNavigator.
 */
package com.ss.android.lark.mail.impl.feed

import android.view.View
import com.norriren.framework.thread.CoreThreadPool
import com.ss.android.lark.feed.app.entity.UIFeedCard
import com.ss.android.lark.feed.export.feedcard.action.ActionScene
import com.ss.android.lark.feed.export.feedcard.action.FeedActionHandler2
import com.ss.android.lark.feed.export.feedcard.action.FeedActionType
import com.ss.android.lark.log.Log
import com.ss.android.lark.mail.impl.MailManager
import com.ss.android.lark.mail.impl.navigation.MailFeedNavigator
import com.ss.android.lark.utils.UIHelper

class MailFeedActionHandler : FeedActionHandler2 {
    /**
     * The cast to MailFeedCard inside run holds because onItemClick only creates this runnable for
     * MailFeedCard instances.
     */
    class OnItemClickRunnable (val card: UIFeedCard, val view: View): Runnable {
        override fun run() {
            // The avatar key is resolved at 40 dp converted to pixels, and both the resolved key
            // and the raw avatarKey go to the navigator.
            val avatarImageKey = MailManager.instance().getContactImageKey(0, (card as MailFeedCard).avatarKey,
                    UIHelper.dp2px(40f))
            Log.i("MailOpenFeedAction", "onItemClick feed_card_id:" + this.card.id +
                    " feed_card_biz_id:" + this.card.bizId)
            MailFeedNavigator.openMessageList(this.view.context, this.card.bizId, this.card.name, MailManager.instance().currentUserId,
                    this.card.bizData.isEmpty, avatarImageKey,
                    this.card.avatarKey, false, null);
        }
    }

    override fun getActionTypes(uiFeedCard: UIFeedCard): List<FeedActionType> {
        // Order is fixed: an unread count of 0 yields TOPPING, FLAG_MARK, NO_DISTURB, DONE, while
        // a count of 3 adds CLEAR_UNREAD as the third entry.
        var actionTypes = mutableListOf(FeedActionType.TOPPING, FeedActionType.FLAG_MARK)
        if (uiFeedCard.unreadCount > 0L) {
            actionTypes.add(FeedActionType.CLEAR_UNREAD)
        }
        actionTypes.add(FeedActionType.NO_DISTURB)
        actionTypes.add(FeedActionType.DONE)
        return actionTypes
    }

    /**
     * These are the first two entries that getActionTypes always returns.
     */
    override fun getDefaultActionTypes(uiFeedCard: UIFeedCard): List<FeedActionType> {
        return listOf(FeedActionType.TOPPING, FeedActionType.FLAG_MARK)
    }

    override fun isActionEnabled(uiFeedCard: UIFeedCard): Boolean {
        return true
    }

    override fun onItemClick(uiFeedCard: UIFeedCard, clickView: View, actionScene: ActionScene) {
        if (uiFeedCard is MailFeedCard) {
            // Other card types are ignored, and nothing runs for them.
            CoreThreadPool.getDefault().cachedThreadPool.execute(OnItemClickRunnable(uiFeedCard, clickView))
        }
    }

    companion object
}
