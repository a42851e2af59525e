package com.ss.android.lark.calendar.impl.features.meetingroom.base.dialog

import android.app.AlertDialog
import android.content.Context
import android.widget.EditText
import com.ss.android.lark.calendar.impl.rustadapter.doentity.CalendarEventAttendee
import com.ss.android.lark.jxlh.R

/**
 * The dialog that says which meeting rooms are booked, and asks whether to save anyway. The
 * user may give a reason, which both actions get.
 */
object ConflictDialogs {
    fun show(
        context: Context,
        isCancelable: Boolean,
        nextAction: (String) -> Unit,
        cancelAction: (String) -> Unit,
        rooms: List<CalendarEventAttendee>,
        reason: String
    ) {
        val input = EditText(context).apply { setText(reason) }
        val names = rooms.joinToString("\n") { it.displayName ?: "" }
        AlertDialog.Builder(context)
            .setTitle(R.string.Calendar_Rooms_RoomsBooked)
            .setMessage(names)
            .setView(input)
            .setCancelable(isCancelable)
            .setPositiveButton(R.string.Calendar_Rooms_SaveAnyway) { _, _ -> nextAction(input.text.toString()) }
            .setNegativeButton(R.string.Calendar_Common_Cancel) { _, _ -> cancelAction(input.text.toString()) }
            .show()
    }
}
