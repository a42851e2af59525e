/*
 * Wraps the editor's detail section and binds its meeting-room container through a nested binding,
 * so callers reach those rows through eventMeetingRoomContainer's fields.
 */
package com.ss.android.lark.calendar.impl.databinding;

import android.view.View;

import com.ss.android.lark.jxlh.R;

/** The views of the editor's detail rows (layout event_edit_detail), as view binding gives them. */
public final class EventEditDetailBinding {
    private final View rootView;
    public final EventMeetingRoomContainerBinding eventMeetingRoomContainer;

    private EventEditDetailBinding(View rootView) {
        this.rootView = rootView;
        // The container is looked up and bound at once, so it must exist under rootView when bind
        // runs.
        this.eventMeetingRoomContainer = EventMeetingRoomContainerBinding.bind(rootView.findViewById(R.id.event_meeting_room_container));
    }

    public View getRoot() {
        return rootView;
    }

    public static EventEditDetailBinding bind(View rootView) {
        return new EventEditDetailBinding(rootView);
    }
}
