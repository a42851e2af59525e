/*
 * Starts the event detail page for a chip's event instance, passing the instance as an extra.
 */
package com.ss.android.lark.calendar.impl.features.events.detail

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.ss.android.lark.calendar.impl.features.calendarview.entity.EventChipViewData

/**
 * Opens the detail page of an event instance.
 */
object EventDetailNavigator {
    fun open(context: Context, chip: EventChipViewData) {
        val intent = Intent(context, EventDetailActivity::class.java).putExtra(EventDetailActivity.KEY_INSTANCE, chip.instance)
        // A context that is not an Activity has no task to start into, so the page asks for a new
        // one.
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }
}
