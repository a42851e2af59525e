/*
 * Reads what a grid cell shows from its host each time it is asked, keeping no copy: the grid
 * model and its participant come from the host, and the meeting comes from the meeting manager's
 * current meeting.
 */
package com.ss.android.vc.meeting.module.multi.gridwidget;

import com.ss.android.vc.entity.Participant;
import com.ss.android.vc.meeting.framework.manager.MeetingManager;
import com.ss.android.vc.meeting.framework.meeting.Meeting;
import com.ss.android.vc.meeting.framework.meeting.MeetingInfo;
import com.ss.android.vc.meeting.module.multi.InMeetingGridView;
import com.ss.android.vc.meeting.module.multi.presenter.MeetingGridModel;

/** What a grid cell shows, read from its host: model, participant and meeting. */
public class GridInfo {
    private final InMeetingGridView host;

    public GridInfo(InMeetingGridView host) {
        this.host = host;
    }

    public MeetingGridModel getGridModel() {
        return host.getGridModel();
    }

    public Participant getParticipant() {
        MeetingGridModel model = host.getGridModel();
        // A cell with no model yet has no participant, so this gives null rather than failing.
        return model == null ? null : model.getParticipant();
    }

    public MeetingInfo getMeeting() {
        Meeting meeting = MeetingManager.getInstance().getCurrentMeeting();
        // No current meeting, or one that is not a MeetingInfo, gives null.
        return meeting instanceof MeetingInfo ? (MeetingInfo) meeting : null;
    }
}
