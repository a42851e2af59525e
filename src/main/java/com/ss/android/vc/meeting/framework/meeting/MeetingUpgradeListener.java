package com.ss.android.vc.meeting.framework.meeting;

import com.ss.android.vc.entity.VideoChat;

/** Told when a call turns into a meeting. */
public interface MeetingUpgradeListener {
    void onMeetingUpgrade(VideoChat.Type type);
}
