package com.ss.android.lark.calendar.impl.features.events.edit

import android.content.Context
import android.content.Intent

/**
 * Opens the event editor (for a new event, unless the caller adds the event): from the first time
 * given to the second (milliseconds), or from the next full hour for an hour when none is given.
 */
object EventEditNavigator {
    fun createIntent(context: Context, vararg times: Long): Intent? {
        return Intent(context, EditEventActivity::class.java).putExtra(EditEventActivity.KEY_TIMES, times)
    }
}
