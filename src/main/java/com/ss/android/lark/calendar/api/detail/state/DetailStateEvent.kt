package com.ss.android.lark.calendar.api.detail.state

/**
 * A change that a view model of the event detail page reduces into its cell's state.
 */
interface DetailStateEvent
