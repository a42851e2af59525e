package com.ss.android.vc.meeting.module.multi;

/** A participant's cell of the grid as the grid content presenter updates it. */
public interface GridParticipantView {
    void updateParticipantState(boolean isPinned, String rtcJoinId, int meetingRole, int deviceId, int cameraType);
}
