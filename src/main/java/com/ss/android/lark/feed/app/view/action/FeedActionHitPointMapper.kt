/*
 * Maps a feed action and the card's current state to the statistics event for that click, so one
 * action can report different events depending on whether it sets or undoes the state.
 */
package com.ss.android.lark.feed.app.view.action

import com.ss.android.lark.feed.app.entity.UIFeedCard
import com.ss.android.lark.feed.export.feedcard.action.FeedActionType
import com.ss.android.lark.hitpoint.params.BatchOptionTrackKeys
import com.ss.android.lark.statistics.extensions.StatisticsEvent

object FeedActionHitPointMapper {

    /**
     * Any type other than FLAG_MARK and TOPPING falls back to clickTarget with an empty value.
     */
    fun getHitPoint(type: FeedActionType, card: UIFeedCard): StatisticsEvent {
        return when (type) {
            FeedActionType.FLAG_MARK -> {
                // The event reflects the state before the toggle: an already flagged card reports
                // cancelFlag, otherwise flag.
                if (card.isFlag) {
                    BatchOptionTrackKeys.cancelFlag
                } else {
                    BatchOptionTrackKeys.flag
                }
            }
            FeedActionType.TOPPING -> {
                if (card.isShortCut) {
                    // 取消置顶-取消快捷命令操作
                    BatchOptionTrackKeys.clickTarget.withValue("cancel_top")
                } else {
                    // 置顶
                    BatchOptionTrackKeys.top
                }
            }
            else -> BatchOptionTrackKeys.clickTarget.withValue("")
        }
    }
}
