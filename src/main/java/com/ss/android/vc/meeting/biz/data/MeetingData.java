package com.ss.android.vc.meeting.biz.data;

import com.ss.android.vc.entity.InMeetingData;
import com.ss.android.vc.entity.Participant;
import com.ss.android.vc.entity.follow.FollowInfo;
import com.ss.android.vc.meeting.framework.meeting.ParticipantManager;
import com.ss.android.vc.net.service.VideoChatUser;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * What the meeting page shows of the meeting: who is in focus, speaking and sharing, the other
 * side of a call, the shared document and whether captions can be had.
 */
public class MeetingData {
    /** Told as the meeting's data changes and its lifecycle runs. */
    public interface Listener {
        default void create() {
        }

        default void destroy() {
        }

        default void onSwitchChanged(boolean on) {
        }

        default void onStateToggled(boolean on) {
        }

        default void onStateReset() {
        }
    }

    public String focusRtcJoinId;
    public String defaultRtcJoinId;
    public String activeSpeakerRtcJoinId;
    public String shareScreenRtcJoinId;
    public boolean isSelfSharing;
    public boolean captionAvailable;
    public InMeetingData.ScreenSharedData screenSharedData;
    public VideoChatUser singleRemoteUser;
    public VideoChatUser multiCaller;
    public FollowInfo followInfo = new FollowInfo();
    /** The shared document's url and its share session (paused, or being stopped). */
    public String sharingDocUrl;
    public String shareSessionId;
    public boolean isSharePaused;
    public boolean isShareStopping;
    private final ParticipantManager participantData = new ParticipantManager();
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    public void addListener(Listener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    public List<Listener> getListeners() {
        return listeners;
    }

    public ParticipantManager getParticipantData() {
        return participantData;
    }

    public Participant getLocalParticipant() {
        return participantData.getLocalParticipant();
    }

    public VideoChatUser getSingleRemoteUser() {
        return singleRemoteUser;
    }

    public VideoChatUser getMultiCaller() {
        return multiCaller;
    }

    public FollowInfo getFollowInfo() {
        return followInfo;
    }

    public boolean isCaptionAvailable() {
        return captionAvailable;
    }
}
