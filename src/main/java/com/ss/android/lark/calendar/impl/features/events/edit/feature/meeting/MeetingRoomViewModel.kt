/*
 * Keeps the meeting-room row's state in a StateFlow that stays null until setRooms is first
 * called. Add-room taps go out on a SharedFlow, which EasterEggStatistics collects to open the
 * append page.
 */
package com.ss.android.lark.calendar.impl.features.events.edit.feature.meeting

import androidx.lifecycle.ViewModel
import com.ss.android.lark.calendar.impl.features.events.edit.data.UIVisibility
import com.ss.android.lark.calendar.impl.rustadapter.doentity.CalendarEventAttendee
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The meeting rooms of the event being edited, and the requests to add rooms.
 */
class MeetingRoomViewModel : ViewModel() {
    private val state = MutableStateFlow<CalendarPushFlows?>(null)
    /**
     * The one spare buffer slot lets tryEmit succeed without suspending. A second tap while that
     * slot is still full is dropped, because tryEmit then returns false.
     */
    private val addRoomRequests = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    val roomState: StateFlow<CalendarPushFlows?>
        get() = state

    val addRoomClicks: SharedFlow<Unit>
        get() = addRoomRequests

    val rooms: List<CalendarEventAttendee>
        get() = state.value?.meetingRooms ?: emptyList()

    fun setRooms(rooms: List<CalendarEventAttendee>, editable: Boolean) {
        // With editable true the row is SHOW_EDITABLE and isDisabled is false; with false it is
        // SHOW_DISABLE and isDisabled is true.
        state.value = CalendarPushFlows(if (editable) UIVisibility.SHOW_EDITABLE else UIVisibility.SHOW_DISABLE, rooms, !editable)
    }

    fun onAddMeetingRoomClick() {
        addRoomRequests.tryEmit(Unit)
    }
}
