/*
 * Holds the local participant, the PSTN invite list and the notes pull interval as public fields.
 * It also fans participant changes out to registered callbacks: callers register with addListener,
 * and updateParticipant then calls each callback, in registration order, with the old and the new
 * info.
 */
package com.ss.android.vc.meeting.model;

import com.ss.android.vc.entity.Participant;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The meeting's participants as the page models them, and how often notes are pulled. */
public class MeetingModel {
    /** Told when a participant changes. */
    public interface MeetingModelCallback {
        /**
         * The default is empty, so a callback that doesn't override it ignores participant
         * updates.
         */
        default void onParticipantUpdated(Participant oldInfo, Participant newInfo) {
        }
    }

    /**
     * Copy-on-write, so a callback may add or remove listeners while updateParticipant is
     * iterating; the loop keeps walking the snapshot it started with.
     */
    private final List<MeetingModelCallback> callbacks = new CopyOnWriteArrayList<>();
    public final List<com.ss.android.vc.meeting.module.meetingdialog.meetinginfo.pstn.PstnInviteInfo> pstnInviteInfos = new java.util.ArrayList<>();
    public Participant selfParticipant;
    /**
     * Boxed, so it stays null until set, and callers that unbox it need a null check first.
     */
    public Integer notesPullInterval;

    public void addListener(MeetingModelCallback callback) {
        // A callback that is already present by equals is not added again, so it is called once
        // per update.
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void removeListener(MeetingModelCallback callback) {
        callbacks.remove(callback);
    }

    public Participant getSelfParticipant() {
        return selfParticipant;
    }

    public Integer getNotesPullInterval() {
        return notesPullInterval;
    }

    /** Tells every callback that the participant changed. */
    public void updateParticipant(Participant oldInfo, Participant newInfo) {
        for (MeetingModelCallback callback : callbacks) {
            callback.onParticipantUpdated(oldInfo, newInfo);
        }
    }
}
