package com.ss.android.lark.calendar.impl.features.todayevent.state

/** Removes the card at [pos] from today's events. */
class CloseTodayEventAction(val pos: Int) : TodayEventAction()
