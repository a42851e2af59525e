/*
 * Keeps the views of the editor's meeting-room row, found by id once under a root the caller hands
 * in; EventEditDetailBinding creates it through bind.
 */
package com.ss.android.lark.calendar.impl.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ss.android.lark.jxlh.R;

/** The views of the editor's meeting-room row (layout event_meeting_room_container), as view binding gives them. */
public final class EventMeetingRoomContainerBinding {
    private final View rootView;
    public final View meetingRoomLayout;
    public final View meetingRoomListLayout;
    /**
     * As a RecyclerView, it shows nothing until the caller gives it an adapter and a layout
     * manager.
     */
    public final RecyclerView meetingRoomList;
    public final TextView meetingRoomHint;

    /**
     * rootView is not inflated here; it comes from the parent binding's lookup.
     */
    private EventMeetingRoomContainerBinding(View rootView) {
        this.rootView = rootView;
        this.meetingRoomLayout = rootView.findViewById(R.id.meeting_room_layout);
        this.meetingRoomListLayout = rootView.findViewById(R.id.meeting_room_list_layout);
        this.meetingRoomList = rootView.findViewById(R.id.meeting_room_list);
        this.meetingRoomHint = rootView.findViewById(R.id.meeting_room_hint);
    }

    public View getRoot() {
        return rootView;
    }

    public static EventMeetingRoomContainerBinding bind(View rootView) {
        return new EventMeetingRoomContainerBinding(rootView);
    }
}
