/*
 * Checks the meeting rooms of an event for booking conflicts, and either continues or asks the
 * user through a conflict dialog. checkMeetingRoom passes the rooms to
 * MeetingRoomHelper.checkRooms. A null result runs nextAction right away on the calling thread.
 * Otherwise the returned rooms go to showConflictDialog, which posts a CheckRoomTask to the main
 * thread. Each dialog callback writes its reason into the shared cancelReason field before calling
 * the caller's action, and later dialogs from the same checker receive that stored reason.
 */
package com.ss.android.lark.calendar.impl.features.meetingroom.base

import android.content.Context
import com.ss.android.lark.calendar.impl.features.meetingroom.base.dialog.ConflictDialogs
import com.ss.android.lark.calendar.impl.features.meetingroom.base.helper.MeetingRoomHelper
import com.ss.android.lark.calendar.impl.features.meetingroom.base.helper.RoomQuery
import com.ss.android.lark.calendar.impl.rustadapter.doentity.CalendarEventAttendee
import com.ss.android.lark.calendar.impl.utils.MainThreadUtils

class MeetingRoomChecker {

    /**
     * Starts empty and keeps the most recent reason returned by a dialog callback, for the
     * lifetime of this checker.
     */
    @JvmField
    var cancelReason = ""

    private class CheckRoomTask(
        private val context: Context,
        private val nextAction: (String) -> Unit,
        private val cancelAction: (String) -> Unit,
        private val rooms: List<CalendarEventAttendee>,
        private val checker: MeetingRoomChecker
    ) : Runnable {
        override fun run() {
            // Reads checker.cancelReason when the task runs, not when it is built, so the dialog
            // gets whatever reason is stored at that moment.
            ConflictDialogs.show(context, false, nextAction, cancelAction, rooms, checker.cancelReason)
        }
    }

    private fun showConflictDialog(
        context: Context,
        rooms: List<CalendarEventAttendee>,
        nextAction: () -> Unit,
        cancelAction: () -> Unit
    ) {
        // Both callbacks store the reason entered in the dialog before continuing
        val nextSettingReason = { reason: String ->
            cancelReason = reason
            nextAction()
        }
        val cancelSettingReason = { reason: String ->
            cancelReason = reason
            cancelAction()
        }

        // Posting to the main thread keeps the dialog on the UI thread, so checkMeetingRoom can
        // return before the dialog appears.
        MainThreadUtils.runOnMainThread(CheckRoomTask(context, nextSettingReason, cancelSettingReason, rooms, this))
    }

    fun checkMeetingRoom(
        context: Context,
        rooms: List<CalendarEventAttendee>,
        startTime: Long,
        endTime: Long,
        eventId: String?,
        originalTime: Long,
        roomQuery: RoomQuery?,
        nextAction: () -> Unit,
        cancelAction: () -> Unit
    ) {
        // The attendees are converted with fromAttendees before the check, and the dialog later
        // receives the rooms from the result, not the caller's original list.
        val roomsDetail = MeetingRoomHelper.shared.checkRooms(
            MeetingRoomHelper.shared.fromAttendees(rooms), startTime, endTime, eventId, originalTime, roomQuery
        )
        if (roomsDetail == null) {
            nextAction() // no conflicting rooms, continue directly
        } else {
            // the conflict dialog is shown with the caller's cancel action
            showConflictDialog(context, roomsDetail.rooms, nextAction, cancelAction)
        }
    }

    private object EmptyAction : () -> Unit {
        override fun invoke() {
        }

    }
}
