package com.ss.android.lark.calendar.api.todayevent.data

/**
 * Makes a business's [TodayEventRequester]; found as a calendar extension.
 */
interface TodayEventRequesterFactory {
    fun create(callback: TodayEventRequester.TodayEventRequesterCallback): TodayEventRequester
}
