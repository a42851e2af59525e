package com.ss.android.vc.meeting.framework.meeting;

import com.ss.android.vc.entity.VideoChat;

/** The meeting as the meeting manager creates it. */
public class MeetingImpl extends MeetingInfo {
    public MeetingImpl(String meetingId, VideoChat videoChat) {
        super(meetingId, videoChat);
    }
}
