package com.ss.android.vc.meeting.module.topbar;

import android.app.Activity;

import com.ss.android.vc.entity.ByteviewUser;
import com.ss.android.vc.entity.VideoChat;
import com.ss.android.vc.meeting.framework.meeting.MeetingInfo;
import com.ss.android.vc.meeting.model.MeetingModel;
import com.ss.android.vc.meeting.model.RoomModel;
import com.ss.android.vc.net.service.VideoChatUserService;

/** A dialog of the meeting's top bar (the meeting info). */
public interface BaseMeetingDialog {
    /** What the info dialog reads of its meeting, and the states it shows. */
    interface BaseMeetingDialogHost {
        String getMeetingId();

        /** The meeting's number as shared (the id others join by). */
        String getMeetingId2();

        VideoChat getVideoChat();

        VideoChat.Type getMeetingType();

        VideoChat.MeetingSource getMeetingSource();

        MeetingInfo getMeetingSession();

        /** What the minutes report with the meeting (its session's params). */
        Object getMeetingSessionInfo();

        MeetingModel getMeetingModel();

        RoomModel getRoomModel();

        VideoChatUserService getUserService();

        ByteviewUser getSelfUser();

        void onUserClicked(Activity activity, ByteviewUser user);

        /** The color of the network level, or null. */
        Integer getNetworkLevel();

        boolean isWaiting();

        boolean isEnded();

        boolean isRecording();

        boolean isLive();

        boolean isE2eeEnabled();

        boolean isParticipant();

        boolean isHostView();

        boolean isCoHost();

        boolean isGuest();

        boolean isFullScreen();

        boolean isLandscape();

        boolean isPortrait();

        void showError();

        void hideError();

        void showLoading();

        void hideLoading();
    }
}
