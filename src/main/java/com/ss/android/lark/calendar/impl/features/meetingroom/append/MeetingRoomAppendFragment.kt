/*
 * Loads the buildings from CalendarRustService and lists their rooms as tappable text rows inside
 * a scroll view. A tap adds that room to the meetingRoomViewModel shared through the activity's
 * EventEditViewModel, then goes back.
 */
package com.ss.android.lark.calendar.impl.features.meetingroom.append

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.ss.android.lark.calendar.impl.features.events.edit.EventEditViewModel
import com.ss.android.lark.calendar.impl.features.events.edit.feature.meeting.BuildingWeightComparator
import com.ss.android.lark.calendar.impl.framework.fragment.CalendarBaseFragment
import com.ss.android.lark.calendar.impl.rustadapter.doentity.CalendarEventAttendee
import com.ss.android.lark.calendar.impl.rustadapter.service.CalendarRustService
import kotlinx.coroutines.launch

/**
 * The page to add meeting rooms to an event: the rooms of the server's buildings, the heaviest
 * building first. A tap adds the room to the event's rooms and closes the page; it is removed, not
 * kept, when it closes.
 */
open class MeetingRoomAppendFragment : CalendarBaseFragment() {
    /**
     * This view model is scoped to the activity, so rooms picked here reach the same
     * meetingRoomViewModel that the editor's meeting-room section collects.
     */
    private val viewModel: EventEditViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
        }
        // The load runs in the view's lifecycle scope, so it stops when the view is destroyed.
        // When the response has no data, the list stays empty.
        viewLifecycleOwner.lifecycleScope.launch {
            val buildings = CalendarRustService.getBuildings().await().data?.buildings ?: emptyList()
            // Buildings are ordered by BuildingWeightComparator, and their rooms are flattened in
            // that order.
            buildings.sortedWith(BuildingWeightComparator).flatMap { it.resources }.forEach { room ->
                list.addView(TextView(list.context).apply {
                    text = room.name
                    setOnClickListener {
                        // The picked room becomes a resource attendee keyed by the room's calendar
                        // id.
                        val picked = CalendarEventAttendee().apply { attendeeCalendarId = room.calendar_id; displayName = room.name; isResource = true }
                        // Appending builds a new list and marks the section editable.
                        viewModel.meetingRoomViewModel.setRooms(viewModel.meetingRoomViewModel.rooms + picked, true)
                        requireActivity().onBackPressed()
                    }
                })
            }
        }
        // isFillViewport stretches the list to the full height, so the white background covers the
        // page even when there are few rooms.
        return ScrollView(inflater.context).apply {
            isFillViewport = true
            addView(list)
        }
    }
}
