package com.ss.android.lark.calendar.impl.features.todayevent.state

/**
 * What the view of today's events asks its view model to do.
 */
sealed class TodayEventAction
