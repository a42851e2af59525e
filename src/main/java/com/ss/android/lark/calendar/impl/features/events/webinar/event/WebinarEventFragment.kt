package com.ss.android.lark.calendar.impl.features.events.webinar.event

import com.ss.android.lark.calendar.impl.framework.fragment.CalendarBaseFragment

/**
 * The event page of the webinar editor.
 */
open class WebinarEventFragment : CalendarBaseFragment()
