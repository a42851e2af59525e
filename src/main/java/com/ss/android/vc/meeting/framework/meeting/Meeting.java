package com.ss.android.vc.meeting.framework.meeting;

import com.ss.android.vc.entity.VideoChat;

/** One meeting or call the app takes part in. */
public interface Meeting {
    String getMeetingId();

    VideoChat getVideoChat();

    VideoChat.Type getMeetingType();
}
