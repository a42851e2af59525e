package com.ss.android.lark.calendar.impl.features.events.edit

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.calendar.v1.SaveCalendarEventRequest
import com.bytedance.lark.pb.calendar.v1.SaveCalendarEventResponse
import com.ss.android.lark.calendar.impl.features.events.edit.feature.inlineai.InlineAiViewModel
import com.ss.android.lark.calendar.impl.features.events.edit.feature.meeting.MeetingRoomViewModel
import com.ss.android.lark.sdk.SdkSender
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The event being edited: its MyAI panel and meeting rooms, and saving it.
 */
class EventEditViewModel : ViewModel() {
    val inlineAIViewModel = InlineAiViewModel(viewModelScope, "")

    val meetingRoomViewModel = MeetingRoomViewModel()

    /** Saves the event (seconds); returns the error's message, or null when it was saved. */
    suspend fun save(summary: String, startTime: Long, endTime: Long): String? {
        val builder = SaveCalendarEventRequest.Builder().summary(summary).start_time(startTime).end_time(endTime)
            .resource_calendar_ids(meetingRoomViewModel.rooms.mapNotNull { it.attendeeCalendarId })
        val response = withContext(Dispatchers.IO) {
            SdkSender.syncSendMayError(Command.SAVE_CALENDAR_EVENT, builder) { SaveCalendarEventResponse.ADAPTER.decode(it) }
        }
        return response.error?.let { it.displayMsg ?: it.debugMsg ?: "" }
    }
}
