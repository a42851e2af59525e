package com.ss.android.lark.calendar.impl.features.calendarview.main

import android.os.Bundle
import com.ss.android.lark.base.fragment.BaseFragmentActivity

/**
 * The calendar: the events of a date in one of the views (extra [KEY_VIEW_TYPE]: "day",
 * "three_day" or "list"), around the date of extra [KEY_DATE] (yyyyMMdd, today when absent).
 */
class CalendarActivity : BaseFragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    companion object {
        const val KEY_VIEW_TYPE = "view_type"
        const val KEY_DATE = "date"
        const val KEY_TO_TARGET_TIME = "to_target_time"
        const val VIEW_TYPE_LIST = "list"
    }
}
