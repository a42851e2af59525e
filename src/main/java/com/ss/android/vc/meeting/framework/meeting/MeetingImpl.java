package com.ss.android.vc.meeting.framework.meeting;

import com.ss.android.vc.entity.VideoChat;

/** The meeting as the meeting manager creates it. */
public class MeetingImpl extends MeetingInfo {
    public MeetingImpl(String meetingId, VideoChat videoChat) {
        super(meetingId, videoChat);
    }

    private final ViewModel viewModel = new ViewModel();

    /** The meeting page's view state. */
    public ViewModel getViewModel() {
        return viewModel;
    }

    /** The meeting page's view state: whether its pad side panel is collapsed. */
    public static class ViewModel {
        private CollapseState collapseState;

        public CollapseState getCollapseState() {
            return collapseState;
        }

        public void setCollapseState(CollapseState collapseState) {
            this.collapseState = collapseState;
        }
    }

    public static class CollapseState {
        private final boolean collapsed;

        public CollapseState(boolean collapsed) {
            this.collapsed = collapsed;
        }

        public boolean isCollapsed() {
            return collapsed;
        }
    }
}
