package com.ss.android.lark.calendar.impl.features.events.edit.dependency.picker

import com.ss.android.lark.calendar.impl.framework.fragment.CalendarBaseFragment

/**
 * A picker shown over the event editor; it is removed, not kept, when it closes.
 */
open class EventPickerFragment : CalendarBaseFragment()
