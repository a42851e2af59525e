/*
 * Holds the meeting rooms passed to setData and shows each one as a plain TextView with the room's
 * displayName, or a blank row when it has none. Each setData call replaces the whole list and
 * redraws every row.
 */
package com.ss.android.lark.calendar.impl.features.events.edit.feature.meeting

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.lark.calendar.impl.rustadapter.doentity.CalendarEventAttendee

/**
 * The meeting rooms of the event being edited, one name a row.
 */
class MeetingRoomAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var rooms: List<CalendarEventAttendee> = emptyList()

    /**
     * The list reference is kept as given. notifyDataSetChanged must follow the swap so the
     * RecyclerView reads getItemCount and the rows again.
     */
    fun setData(rooms: List<CalendarEventAttendee>) {
        this.rooms = rooms
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(TextView(parent.context)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as TextView).text = rooms[position].displayName ?: ""
    }

    override fun getItemCount(): Int = rooms.size
}
