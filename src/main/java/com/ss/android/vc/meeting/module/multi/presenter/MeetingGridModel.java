/*
 * Holds the state of one grid cell as plain fields with getters and setters: the kind of content
 * it shows, its participant, and flags for stage mode, active speaker, the speaker hint, the info
 * layout, the video and the avatar. The type and the local device flag have no setters, so they
 * are fixed at construction, while the participant is a public field and the other flags change
 * through their setters.
 */
package com.ss.android.vc.meeting.module.multi.presenter;

import com.ss.android.vc.entity.Participant;

/** What one grid cell shows: a participant's video, a received screen or the whiteboard. */
public class MeetingGridModel {
    public enum GridModelType {
        PARTICIPANT_GRID, RECEIVE_SCREEN_GRID, WHITE_BOARD_GRID
    }

    public Participant participant;
    /**
     * Defaults to a participant cell; only the type constructor sets another kind.
     */
    private GridModelType gridModelType = GridModelType.PARTICIPANT_GRID;
    private boolean localDevice;
    private boolean stageMode;
    private boolean activeSpeaker;
    private boolean asHintDisabled;
    private boolean infoLayoutHidden;
    private boolean videoVisible;
    /**
     * The avatar shows by default, while the other display flags start false.
     */
    private boolean avatarVisible = true;

    public MeetingGridModel(Participant participant, boolean localDevice) {
        this.participant = participant;
        this.localDevice = localDevice;
    }

    /**
     * A content cell such as a received screen or whiteboard: its participant starts null and it
     * counts as not the local device.
     */
    public MeetingGridModel(GridModelType gridModelType) {
        this.gridModelType = gridModelType;
    }

    public Participant getParticipant() {
        return participant;
    }

    public GridModelType getGridModelType() {
        return gridModelType;
    }

    public boolean isLocalDevice() {
        return localDevice;
    }

    public boolean isStageMode() {
        return stageMode;
    }

    public void setStageMode(boolean stageMode) {
        this.stageMode = stageMode;
    }

    public boolean isActiveSpeaker() {
        return activeSpeaker;
    }

    public void setActiveSpeaker(boolean activeSpeaker) {
        this.activeSpeaker = activeSpeaker;
    }

    public boolean isAsHintDisabled() {
        return asHintDisabled;
    }

    public void setAsHintDisabled(boolean asHintDisabled) {
        this.asHintDisabled = asHintDisabled;
    }

    public boolean isInfoLayoutHidden() {
        return infoLayoutHidden;
    }

    public void setInfoLayoutHidden(boolean infoLayoutHidden) {
        this.infoLayoutHidden = infoLayoutHidden;
    }

    public boolean isVideoVisible() {
        return videoVisible;
    }

    public void setVideoVisible(boolean videoVisible) {
        this.videoVisible = videoVisible;
    }

    public boolean isAvatarVisible() {
        return avatarVisible;
    }

    public void setAvatarVisible(boolean avatarVisible) {
        this.avatarVisible = avatarVisible;
    }
}
