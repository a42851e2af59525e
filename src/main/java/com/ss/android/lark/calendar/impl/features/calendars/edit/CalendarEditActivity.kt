/*
 * Opens the calendar editing page. It sets the title from the intent and, unless the intent asks
 * to create a calendar, puts CalendarInfoFragment in a container built in code with the calendar's
 * id and name as arguments.
 */
package com.ss.android.lark.calendar.impl.features.calendars.edit

import android.os.Bundle
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import com.ss.android.lark.base.fragment.BaseFragmentActivity
import com.ss.android.lark.calendar.impl.features.calendars.info.CalendarInfoFragment
import com.ss.android.lark.jxlh.R

/**
 * The page to edit a calendar (extra [KEY_CALENDAR_ID]) or create one ([KEY_IS_CREATE]); its title
 * is the calendar's name, and a calendar that exists shows its info.
 */
class CalendarEditActivity : BaseFragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val name = intent.getStringExtra(KEY_CALENDAR_NAME)
        // The generic edit title is used when creating, or when the name is missing or empty. For
        // example, a name of "Team" without the create flag becomes the title.
        if (intent.getBooleanExtra(KEY_IS_CREATE, false) || name.isNullOrEmpty()) {
            setTitle(R.string.Calendar_Edit_Title)
        } else {
            title = name
        }
        if (!intent.getBooleanExtra(KEY_IS_CREATE, false)) {
            setContentView(FrameLayout(this).apply { id = R.id.calendar_info_container })
            // On recreation the fragment manager restores the fragment itself, so adding it again
            // would stack a second copy.
            if (savedInstanceState == null) supportFragmentManager.beginTransaction().add(R.id.calendar_info_container, CalendarInfoFragment().apply {
                arguments = bundleOf(CalendarInfoFragment.KEY_CALENDAR_ID to intent.getStringExtra(KEY_CALENDAR_ID),
                    CalendarInfoFragment.KEY_CALENDAR_NAME to name)
            }).commit()
        }
    }

    companion object {
        const val KEY_CALENDAR_NAME = "calendar_name"
        const val KEY_CALENDAR_ID = "calendar_id"
        const val KEY_IS_CREATE = "is_create"
    }
}
