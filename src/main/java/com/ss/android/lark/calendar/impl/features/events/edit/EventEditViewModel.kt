package com.ss.android.lark.calendar.impl.features.events.edit

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.calendar.v1.SaveCalendarEventRequest
import com.bytedance.lark.pb.calendar.v1.SaveCalendarEventResponse
import com.ss.android.lark.calendar.impl.features.events.edit.feature.attendee.fragment.attendees.model.store.AttendeeData
import com.ss.android.lark.calendar.impl.features.events.edit.feature.attendee.manager.AttendeeManager
import com.ss.android.lark.calendar.impl.features.events.edit.feature.attendee.manager.FetchAttendeeListCoroutine
import com.ss.android.lark.calendar.impl.features.events.edit.feature.attendee.manager.UserLoadJobCoroutine
import com.ss.android.lark.calendar.impl.features.events.edit.feature.attendee.manager.copyAttendeesFetchLambda
import com.ss.android.lark.calendar.impl.features.events.edit.feature.attendee.manager.groupMemberLoadJobLambda
import com.ss.android.lark.calendar.impl.features.events.edit.feature.attendee.manager.groupSecurityJobLambda
import com.ss.android.lark.calendar.impl.features.events.edit.feature.inlineai.InlineAiViewModel
import com.ss.android.lark.calendar.impl.features.events.edit.feature.notes.NotesFeature
import com.ss.android.lark.calendar.impl.features.events.edit.feature.notes.NotesFeatureLoadInfo
import com.ss.android.lark.calendar.impl.rustadapter.doentity.CalendarEvent
import com.ss.android.lark.calendar.impl.rustadapter.doentity.CalendarEventAttendee
import com.ss.android.lark.calendar.impl.features.events.edit.feature.meeting.MeetingRoomViewModel
import com.ss.android.lark.calendar.impl.features.meetingroom.base.helper.MeetingRoomHelper
import com.ss.android.lark.calendar.impl.framework.usercomponent.CalendarApp
import com.ss.android.lark.sdk.SdkSender
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The event being edited: its MyAI panel and meeting rooms, the attendees and meeting notes of an
 * event that exists already, and saving it (a new event into the user's own calendar).
 */
class EventEditViewModel : ViewModel() {
    val inlineAIViewModel = InlineAiViewModel(viewModelScope, CalendarApp.get().userId)

    val meetingRoomViewModel = MeetingRoomViewModel()

    var attendeeManager: AttendeeManager? = null
        private set

    var notesFeature: NotesFeature? = null
        private set

    /** The attendees of the event, less its meeting rooms, as the server gives them. */
    val attendees = MutableStateFlow<List<CalendarEventAttendee>>(emptyList())

    /** Loads the attendees and rooms (with the members of its groups) and the meeting notes of [event]; [instanceStartTime] in seconds. */
    fun loadEvent(event: CalendarEvent, instanceStartTime: Long, host: NotesFeature.Host) {
        // Loaded again for an editor made anew, the rooms stay as the user left them.
        val keepRooms = attendeeManager != null
        val manager = AttendeeManager(event, null).also { attendeeManager = it }
        val notes = NotesFeature(host, "event_edit", viewModelScope).also { notesFeature = it }
        viewModelScope.launch {
            val all = copyAttendeesFetchLambda(event).let { it.group_attendees + it.individual_attendees }.map {
                CalendarEventAttendee().apply { attendeeCalendarId = it.attendee_calendar_id; displayName = it.display_name; isResource = it.is_resource == true }
            }
            attendees.value = all.filterNot { it.isResource }
            if (!keepRooms) meetingRoomViewModel.setRooms(MeetingRoomHelper.shared.fromAttendees(all).rooms, true)
            val groups = FetchAttendeeListCoroutine(event.calendarId ?: "", event.key ?: "", event.originalTime)()
            groups.group_members.keys.forEach { manager.groups[it] = AttendeeData(it, CalendarEventAttendee().apply { attendeeCalendarId = it }) }
            UserLoadJobCoroutine(manager)()
            manager.groupMemberLoadJobLambda()
            manager.groupSecurityJobLambda()
            NotesFeatureLoadInfo(event, instanceStartTime, notes).run()
        }
    }

    /** Saves the event (seconds); returns the error's message, or null when it was saved. */
    suspend fun save(summary: String, startTime: Long, endTime: Long): String? {
        val event = attendeeManager?.getCalendarEvent()
        val response = withContext(Dispatchers.IO) {
            val calendarId = event?.calendarId ?: CalendarApp.get().mainViewModelService.loadPrimaryCalendar()?.id
            val builder = SaveCalendarEventRequest.Builder().calendar_id(calendarId).key(event?.key).summary(summary).start_time(startTime).end_time(endTime)
                .resource_calendar_ids(meetingRoomViewModel.rooms.mapNotNull { it.attendeeCalendarId })
            SdkSender.syncSendMayError(Command.SAVE_CALENDAR_EVENT, builder) { SaveCalendarEventResponse.ADAPTER.decode(it) }
        }
        return response.error?.let { it.displayMsg ?: it.debugMsg ?: "" }
    }
}
