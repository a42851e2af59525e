package com.ss.android.lark.calendar.impl.features.common.widget.calendar.viewdata

/**
 * How a calendar grid shows: a week's row or a whole month.
 */
class CalendarAttr {
    enum class CalendarType {
        WEEK,
        MONTH
    }
}
