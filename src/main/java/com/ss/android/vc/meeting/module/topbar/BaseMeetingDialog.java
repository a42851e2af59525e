/*
 * Defines what a top bar info dialog reads from its meeting, and adapts the top bar's host to it.
 * hostOf wraps the given host in an anonymous implementation: most methods forward one to one, two
 * map to differently named host methods, one negates, one digs through the session and two return
 * fixed values. Since the adapter holds the host itself, every call asks the host anew rather than
 * reading values captured when it was built.
 */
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

        /**
         * The activity and user are forwarded unchanged; how null is handled is up to the top bar
         * host.
         */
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

        /**
         * Landscape and portrait are separate queries, each forwarded on its own, so the adapter
         * adds no rule tying them together.
         */
        boolean isPortrait();

        void showError();

        void hideError();

        void showLoading();

        void hideLoading();
    }

    /**
     * The info dialog's host read from the top bar's host. The top bar holds no network color
     * and no end-to-end encryption state, so those read as none; a meeting off the call is ended.
     */
    static BaseMeetingDialogHost hostOf(MeetingTopBarView.MeetingTopBarHost host) {
        // A new adapter on each call; it keeps a reference to host, not a snapshot of its state.
        return new BaseMeetingDialogHost() {
            @Override public String getMeetingId() { return host.getMeetingId(); }
            @Override public String getMeetingId2() { return host.getMeetingId2(); }
            @Override public VideoChat getVideoChat() { return host.getVideoChat(); }
            @Override public VideoChat.Type getMeetingType() { return host.getMeetingType(); }
            @Override public VideoChat.MeetingSource getMeetingSource() { return host.getMeetingSource(); }
            @Override public MeetingInfo getMeetingSession() { return host.getMeetingSession(); }
            @Override public Object getMeetingSessionInfo() {
                MeetingInfo session = host.getMeetingSession();
                // Null when there is no session or the session has no meeting context; otherwise
                // the context's statistics params, fetched fresh each call.
                return session == null || session.getMeetingContext() == null ? null : session.getMeetingContext().statisticsParams();
            }
            @Override public MeetingModel getMeetingModel() { return host.getMeetingModel(); }
            @Override public RoomModel getRoomModel() { return host.getRoomModel(); }
            @Override public VideoChatUserService getUserService() { return host.getUserService(); }
            @Override public ByteviewUser getSelfUser() { return host.getSelfUser(); }
            @Override public void onUserClicked(Activity activity, ByteviewUser user) { host.onUserClicked(activity, user); }
            // Always null here, so Java callers must null-check before unboxing to int, or a
            // NullPointerException follows.
            @Override public Integer getNetworkLevel() { return null; }
            @Override public boolean isWaiting() { return host.isWaiting(); }
            // Ended is just the negation of being on the call, so a host that reports waiting and
            // not on the call reads as both waiting and ended.
            @Override public boolean isEnded() { return !host.isOnTheCall(); }
            @Override public boolean isRecording() { return host.isRecording(); }
            @Override public boolean isLive() { return host.isLive(); }
            // Fixed false, so dialogs using this adapter never see end-to-end encryption as on.
            @Override public boolean isE2eeEnabled() { return false; }
            @Override public boolean isParticipant() { return host.isParticipant(); }
            // The top bar's isHost backs the dialog's isHostView; only the name differs, the value
            // passes through.
            @Override public boolean isHostView() { return host.isHost(); }
            @Override public boolean isCoHost() { return host.isCoHost(); }
            @Override public boolean isGuest() { return host.isGuest(); }
            // The top bar host spells it isFullscreen.
            @Override public boolean isFullScreen() { return host.isFullscreen(); }
            @Override public boolean isLandscape() { return host.isLandscape(); }
            @Override public boolean isPortrait() { return host.isPortrait(); }
            @Override public void showError() { host.showError(); }
            @Override public void hideError() { host.hideError(); }
            @Override public void showLoading() { host.showLoading(); }
            @Override public void hideLoading() { host.hideLoading(); }
        };
    }
}
