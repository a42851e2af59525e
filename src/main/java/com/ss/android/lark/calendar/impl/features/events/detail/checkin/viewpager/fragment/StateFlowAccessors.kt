package com.ss.android.lark.calendar.impl.features.events.detail.checkin.viewpager.fragment

import kotlinx.coroutines.flow.StateFlow

/** The flow's current value, under the accessor name that the check-in tabs use. */
internal fun <T> StateFlow<T>.a(): T = value
