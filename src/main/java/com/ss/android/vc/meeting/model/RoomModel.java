/*
 * Keeps the latest in-meeting info pushed to it and passes each update to listeners registered
 * through addListener or its addMeetingInfoListener alias. Each update stores the info before
 * calling anyone, so a listener that calls getInMeetingInfo during its callback already sees the
 * new value.
 */
package com.ss.android.vc.meeting.model;

import com.ss.android.vc.entity.VideoChatInMeetingInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The in-meeting info the server pushes, handed to its listeners. */
public class RoomModel {
    /** Told when the in-meeting info changes. */
    public interface MeetingInfoListener {
        /**
         * By default this forwards to onInMeetingInfoUpdated, so a listener may override either
         * method. Overriding this one replaces the forward.
         */
        default void onMeetingInfoUpdated(VideoChatInMeetingInfo videoChatInMeetingInfo) {
            onInMeetingInfoUpdated(videoChatInMeetingInfo);
        }

        default void onInMeetingInfoUpdated(VideoChatInMeetingInfo meetingInfo) {
        }
    }

    /**
     * Copy-on-write, so listeners may register or unregister while an update is being delivered
     * without disturbing the running loop.
     */
    private final List<MeetingInfoListener> listeners = new CopyOnWriteArrayList<>();
    private VideoChatInMeetingInfo inMeetingInfo;

    public void addListener(MeetingInfoListener listener) {
        // A listener that is already present by equals is not added a second time.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(MeetingInfoListener listener) {
        listeners.remove(listener);
    }

    public void addMeetingInfoListener(MeetingInfoListener listener) {
        addListener(listener);
    }

    public void removeMeetingInfoListener(MeetingInfoListener listener) {
        removeListener(listener);
    }

    public VideoChatInMeetingInfo getInMeetingInfo() {
        return inMeetingInfo;
    }

    /** Keeps the new info and tells every listener. */
    public void updateInMeetingInfo(VideoChatInMeetingInfo info) {
        // A null info is stored and delivered like any other value.
        inMeetingInfo = info;
        for (MeetingInfoListener listener : listeners) {
            listener.onMeetingInfoUpdated(info);
        }
    }
}
