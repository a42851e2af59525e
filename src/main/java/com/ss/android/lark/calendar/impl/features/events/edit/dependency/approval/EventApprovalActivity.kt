/*
 * Opens the approval page for one event instance: the companion's launcher puts the calendar id,
 * event key and original time into the intent under the KEY_ constants, and onCreate only sets the
 * page title.
 */
package com.ss.android.lark.calendar.impl.features.events.edit.dependency.approval

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.ss.android.lark.base.fragment.BaseFragmentActivity
import com.ss.android.lark.jxlh.R

/**
 * The approval page of an event instance (calendar id, event key and original time).
 */
class EventApprovalActivity : BaseFragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.Calendar_Event_Approval_Title)
    }

    companion object {
        /**
         * These extra names are what the launcher writes, so whatever reads the intent must use
         * the same keys.
         */
        const val KEY_CALENDAR_ID = "calendar_id"
        const val KEY_EVENT_KEY = "key"
        const val KEY_ORIGINAL_TIME = "original_time"

        fun openEventApprovalActivity(context: Context, calendarId: String, key: String, originalTime: String) {
            val intent = Intent(context, EventApprovalActivity::class.java)
                .putExtra(KEY_CALENDAR_ID, calendarId)
                .putExtra(KEY_EVENT_KEY, key)
                .putExtra(KEY_ORIGINAL_TIME, originalTime)
            // A context that is not an Activity has no task to start into, so the new activity
            // needs its own task or startActivity throws.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
