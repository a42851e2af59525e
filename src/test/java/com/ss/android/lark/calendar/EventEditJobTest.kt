package com.ss.android.lark.calendar

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.calendar.v1.CheckResourcesConflictResponse
import com.bytedance.lark.pb.calendar.v1.SaveCalendarEventRequest
import com.bytedance.lark.pb.calendar.v1.SaveCalendarEventResponse
import com.bytedance.lark.sdk.Sdk
import com.ss.android.lark.calendar.impl.features.events.edit.EditEventActivity
import com.ss.android.lark.calendar.impl.features.events.edit.EventEditViewModel
import com.ss.android.lark.calendar.impl.features.events.edit.feature.inlineai.InlineAiViewModel
import com.ss.android.lark.calendar.impl.features.events.detail.notes.model.EventDetailNoteState
import com.ss.android.lark.calendar.impl.rustadapter.doentity.CalendarEvent
import com.ss.android.lark.calendar.impl.rustadapter.doentity.CalendarEventAttendee
import com.bytedance.lark.pb.calendar.v1.GetAttendeesByChatterIdsResponse
import com.bytedance.lark.pb.calendar.v1.GetInstanceRelatedInfoRequest
import com.bytedance.lark.pb.calendar.v1.GetInstanceRelatedInfoResponse
import com.bytedance.lark.pb.calendar.v1.PullEventGroupsSimpleAttendeeListResponse
import com.ss.android.lark.pb.calendarevents.GetNotesInfoResponse
import com.ss.android.lark.pb.calendarevents.NotesInfo
import com.ss.android.lark.pb.entities.DocType
import com.ss.android.lark.pb.calendarevents.CreateMyAIEventTaskResponse
import com.ss.android.lark.search.awaitThat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The event editor: MyAI's answer, then saving with a booked meeting room once the user agrees; an existing event's attendees and notes, saved as itself. */
@RunWith(RobolectricTestRunner::class)
class EventEditJobTest {
    @Test
    fun aBookedRoomIsSavedOnlyAfterTheUserAgrees() {
        Sdk.getInstance().registerHandler(Command.CREATE_MY_AI_EVENT_TASK) {
            CreateMyAIEventTaskResponse.Builder().content("Sync at 3 pm").build().encode()
        }
        Sdk.getInstance().registerHandler(Command.CHECK_RESOURCES_CONFLICT) {
            CheckResourcesConflictResponse.Builder().conflict_calendar_ids(listOf("room-1")).build().encode()
        }
        var saved: SaveCalendarEventRequest? = null
        Sdk.getInstance().registerHandler(Command.SAVE_CALENDAR_EVENT) {
            saved = SaveCalendarEventRequest.ADAPTER.decode(it)
            SaveCalendarEventResponse(null).encode()
        }
        val intent = Intent(RuntimeEnvironment.getApplication(), EditEventActivity::class.java)
            .putExtra(EditEventActivity.KEY_TIMES, longArrayOf(3_600_000, 7_200_000))
        val activity = Robolectric.buildActivity(EditEventActivity::class.java, intent).setup().get()
        val viewModel = ViewModelProvider(activity)[EventEditViewModel::class.java]

        activity.inlineAIController.createSdkOperationCallback().onClickSend("plan a sync")
        awaitThat { (viewModel.inlineAIViewModel as InlineAiViewModel).uiState.value.content == "Sync at 3 pm" }

        val room = CalendarEventAttendee().apply { attendeeCalendarId = "room-1"; displayName = "Room 1"; isResource = true }
        viewModel.meetingRoomViewModel.setRooms(listOf(room), true)
        awaitThat { activity.findViewById<View>(com.ss.android.lark.jxlh.R.id.meeting_room_list_layout).visibility == View.VISIBLE }
        activity.binding.summaryEdit.setText("Weekly")
        activity.binding.saveBtn.performClick()
        awaitThat { ShadowDialog.getLatestDialog() != null }
        assertEquals(null, saved)

        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        awaitThat { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("Weekly", saved!!.summary)
        assertEquals(listOf("room-1"), saved!!.resource_calendar_ids)
        assertEquals(3600L, saved!!.start_time)
    }

    @Test
    fun anExistingEventLoadsItsGroupMembersAndItsNotesAnew() {
        Sdk.getInstance().registerHandler(Command.PULL_EVENT_GROUPS_SIMPLE_ATTENDEE_LIST) {
            PullEventGroupsSimpleAttendeeListResponse.Builder().group_members(mapOf("g1" to "team")).build().encode()
        }
        Sdk.getInstance().registerHandler(Command.GET_ATTENDEES_BY_CHATTER_IDS) {
            GetAttendeesByChatterIdsResponse.Builder().attendees(listOf(com.bytedance.lark.pb.calendar.v1.CalendarEventAttendee(), com.bytedance.lark.pb.calendar.v1.CalendarEventAttendee())).build().encode()
        }
        var asked: GetInstanceRelatedInfoRequest? = null
        Sdk.getInstance().registerHandler(Command.GET_INSTANCE_RELATED_INFO) {
            asked = GetInstanceRelatedInfoRequest.ADAPTER.decode(it)
            GetInstanceRelatedInfoResponse.Builder().in_notes_fg(true)
                .notes_info(NotesInfo.Builder().token("doc1").doc_type(DocType.DOCX).title("Notes").url("u1").build()).build().encode()
        }
        // Loading the notes again gets their new title.
        Sdk.getInstance().registerHandler(Command.GET_NOTES_INFO) {
            GetNotesInfoResponse.Builder().notes_info(NotesInfo.Builder().token("doc1").doc_type(DocType.DOCX).title("Notes v2").url("u1").build()).build().encode()
        }
        val event = CalendarEvent().apply { calendarId = "c1"; key = "k1"; originalTime = 0 }
        val intent = Intent(RuntimeEnvironment.getApplication(), EditEventActivity::class.java)
            .putExtra(EditEventActivity.KEY_TIMES, longArrayOf(3_600_000, 7_200_000)).putExtra(EditEventActivity.KEY_EVENT, event)
        val activity = Robolectric.buildActivity(EditEventActivity::class.java, intent).setup().get()
        val viewModel = ViewModelProvider(activity)[EventEditViewModel::class.java]

        val notes = viewModel.notesFeature!!
        awaitThat { notes.notesEvents.replayCache.lastOrNull()?.title == "Notes v2" }
        assertEquals(listOf("g1"), viewModel.attendeeManager!!.getViewModel().groupMembers.value.keys.toList())
        assertEquals(2, viewModel.attendeeManager!!.getViewModel().groupMembers.value["g1"]!!.size)
        assertEquals("c1/k1/3600", asked!!.let { "${it.calendar_id}/${it.key}/${it.instance_start_time}" })
        assertTrue((notes.notesRepository().noteState.value as EventDetailNoteState.EventDetailNoteSuccess).isInNotes)

        // Saved, it stays the same event.
        var saved: SaveCalendarEventRequest? = null
        Sdk.getInstance().registerHandler(Command.SAVE_CALENDAR_EVENT) {
            saved = SaveCalendarEventRequest.ADAPTER.decode(it)
            SaveCalendarEventResponse(null).encode()
        }
        activity.binding.saveBtn.performClick()
        awaitThat { activity.isFinishing }
        assertEquals("c1/k1", "${saved!!.calendar_id}/${saved!!.key}")
    }
}
