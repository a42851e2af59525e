package com.ss.android.lark.calendar.impl.features.todayevent.feed

import android.content.Context
import com.ss.android.lark.jxlh.R

/**
 * The title of the calendar's feed card: the next event's title, or the card's own name when
 * there is no single next event to name.
 */
object SecretPermissionDetail {
    fun getTitle(card: EventFeedCard, context: Context): CharSequence {
        val title = card.bizData.title
        if (card.bizData.eventCount == 1 && title.isNotEmpty()) {
            return title
        }
        return card.name ?: context.getString(R.string.Lark_Event_TodayEvents_Title)
    }
}
