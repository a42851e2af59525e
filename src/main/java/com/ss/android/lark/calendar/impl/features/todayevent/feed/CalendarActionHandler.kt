/*
 * A tap on the calendar's feed card starts the today's events page from the tapped view's context.
 * The card, the scene and the feed context are not read, and the intent carries no extras.
 */
package com.ss.android.lark.calendar.impl.features.todayevent.feed

import android.content.Intent
import android.view.View
import com.ss.android.lark.calendar.impl.features.todayevent.TodayEventActivity
import com.ss.android.lark.feed.app.entity.UIFeedCard
import com.ss.android.lark.feed.export.feedcard.FeedCardContext
import com.ss.android.lark.feed.export.feedcard.action.ActionScene
import com.ss.android.lark.feed.export.feedcard.action.FeedActionHandler2

/**
 * A click on the calendar's card opens the page of today's events.
 */
class CalendarActionHandler(private val context: FeedCardContext) : FeedActionHandler2 {
    override fun onActionClick(card: UIFeedCard, view: View, scene: ActionScene) {
        view.context.startActivity(Intent(view.context, TodayEventActivity::class.java))
    }
}
