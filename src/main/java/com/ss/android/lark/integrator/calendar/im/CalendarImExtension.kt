package com.ss.android.lark.integrator.calendar.im

import com.ss.android.lark.biz.im.api.extension.ImExtension
import com.ss.android.lark.biz.im.api.extension.ImExtensionType
import com.ss.android.lark.calendar.impl.features.todayevent.feed.CalendarFeedCardFactory

/** The calendar module's IM extensions: the today's events feed card's factory. */
class CalendarImExtension : ImExtension {
    override fun getExtensions(type: ImExtensionType): List<Any> = when (type) {
        ImExtensionType.FEED_CARD_FACTORY -> listOf(CalendarFeedCardFactory())
        else -> emptyList()
    }
}
