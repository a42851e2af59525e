package com.ss.android.lark.calendar.impl.features.events.detail

import android.os.Bundle
import android.text.format.DateUtils
import android.widget.TextView
import com.ss.android.lark.base.fragment.BaseFragmentActivity
import com.ss.android.lark.calendar.impl.rustadapter.doentity.CalendarEventInstance

/**
 * The detail page of an event instance (extra [KEY_INSTANCE]): its title and time.
 */
class EventDetailActivity : BaseFragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val instance = intent.getSerializableExtra(KEY_INSTANCE) as? CalendarEventInstance
        val text = TextView(this)
        if (instance != null) {
            val flags = if (instance.isAllDay) DateUtils.FORMAT_SHOW_DATE else DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_TIME
            text.text = "${instance.summary ?: ""}\n${DateUtils.formatDateRange(this, instance.startTime * 1000, instance.endTime * 1000, flags)}"
        }
        setContentView(text)
    }

    companion object {
        const val KEY_INSTANCE = "event_instance"
    }
}
