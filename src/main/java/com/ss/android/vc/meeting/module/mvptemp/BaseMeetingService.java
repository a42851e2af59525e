package com.ss.android.vc.meeting.module.mvptemp;

import com.ss.android.vc.meeting.framework.meeting.MeetingInfo;

/** A service of one meeting; it lets go of the meeting when destroyed. */
public class BaseMeetingService implements BaseService {
    private MeetingInfo meeting;

    public BaseMeetingService(MeetingInfo meeting) {
        this.meeting = meeting;
    }

    public MeetingInfo getMeeting() {
        return meeting;
    }

    @Override
    public void onDestroyService() {
        meeting = null;
    }
}
