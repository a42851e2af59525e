package com.ss.android.lark.calendar.impl.features.todayevent.feed

import com.ss.android.lark.feed.export.feedcard.FeedCardContext
import com.ss.android.lark.feed.export.feedcard.FeedCardExtension

/**
 * What the calendar's card adds to the feed list; nothing beyond the card yet.
 */
class CalendarCardPresenter(private val context: FeedCardContext) : FeedCardExtension
