package com.ss.android.lark.calendar.impl.features.events.detail.checkin

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.ss.android.lark.base.fragment.BaseFragmentActivity

/**
 * The check-in page of an event instance.
 */
class CheckInInfoActivity : BaseFragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    companion object {
        const val KEY_CALENDAR_ID = "calendar_id"
        const val KEY_EVENT_KEY = "key"
        const val KEY_ORIGINAL_TIME = "original_time"
        const val KEY_START_TIME = "start_time"
        const val KEY_TAB = "tab"

        fun buildIntent(context: Context, calendarId: Long, key: String, originalTime: Long, startTime: Long, tab: String): Intent {
            return Intent(context, CheckInInfoActivity::class.java)
                .putExtra(KEY_CALENDAR_ID, calendarId)
                .putExtra(KEY_EVENT_KEY, key)
                .putExtra(KEY_ORIGINAL_TIME, originalTime)
                .putExtra(KEY_START_TIME, startTime)
                .putExtra(KEY_TAB, tab)
        }
    }
}
