/*
 * Holds the local user's flags for one meeting, plus the spotlight and screen-share sub-states,
 * whose public fields are written directly. Camera and microphone start muted and ongoing starts
 * true; every other flag starts false. Each setter only stores its value, so nothing here keeps
 * one flag consistent with another.
 */
package com.ss.android.vc.meeting.framework.meeting;

/** The local user's state in a meeting: devices, hints shown, and what is tracked. */
public class MeetingState {
    /** Whether someone is spotlighted for everyone. */
    public static class SpotlightState {
        public boolean isSpotlightOn;
        /**
         * Set on its own, apart from isSpotlightOn; nothing here ties the two together.
         */
        public String spotlightParticipantId;
    }

    /** Whether a screen is shared in the meeting. */
    public static class ScreenShareState {
        public boolean isSharingScreen;
    }

    public final SpotlightState spotlightState = new SpotlightState();
    public final ScreenShareState screenShareState = new ScreenShareState();
    /**
     * Camera and mic start muted, so a new meeting counts them as off until a setter says
     * otherwise.
     */
    private boolean cameraMuted = true;
    private boolean micMuted = true;
    private boolean speakerMuted;
    /**
     * A separate flag from speakerMuted; each is set on its own.
     */
    private boolean speakerOff;
    private boolean cameraDisabled;
    private boolean audioHintShown;
    private boolean enterTracked;
    private boolean ownSettingSynced;

    public boolean isCameraMuted() {
        return cameraMuted;
    }

    public void setCameraMuted(boolean muted, String reason) {
        cameraMuted = muted;
    }

    public boolean isMicMuted() {
        return micMuted;
    }

    public void setMicMuted(boolean muted, String reason) {
        micMuted = muted;
    }

    public boolean isSpeakerMuted() {
        return speakerMuted;
    }

    public void setSpeakerMuted(boolean muted) {
        speakerMuted = muted;
    }

    public boolean isSpeakerOff() {
        return speakerOff;
    }

    public void setSpeakerOff(boolean off) {
        speakerOff = off;
    }

    public boolean isCameraDisabled() {
        return cameraDisabled;
    }

    public void setCameraDisabled(boolean disabled) {
        cameraDisabled = disabled;
    }

    public boolean isAudioHintShown() {
        return audioHintShown;
    }

    public void setAudioHintShown(boolean shown) {
        audioHintShown = shown;
    }

    public boolean isEnterTracked() {
        return enterTracked;
    }

    public void setEnterTracked(boolean tracked) {
        enterTracked = tracked;
    }

    public boolean isOwnSettingSynced() {
        return ownSettingSynced;
    }

    public void setOwnSettingSynced(boolean synced) {
        ownSettingSynced = synced;
    }

    /**
     * Starts true, so a new meeting counts as ongoing until setOngoing(false);
     * MeetingInfo.isOngoing reads this flag.
     */
    private boolean ongoing = true;

    public boolean isOngoing() {
        return ongoing;
    }

    public void setOngoing(boolean ongoing) {
        this.ongoing = ongoing;
    }

    private boolean askedPermission;
    private boolean permissionRequestSkipped;
    private boolean callMe;
    private boolean callMeActive;

    /** Whether the page already asked for the camera and microphone permissions. */
    public boolean hasAskedPermission() {
        return askedPermission;
    }

    /**
     * Writes askedPermission, the flag hasAskedPermission reads.
     */
    public void setPermissionRequestShown(boolean shown) {
        askedPermission = shown;
    }

    public boolean isPermissionRequestSkipped() {
        return permissionRequestSkipped;
    }

    public void setPermissionRequestSkipped(boolean skipped) {
        permissionRequestSkipped = skipped;
    }

    /** Whether the local user's audio goes through call-me (a phone call). */
    public boolean isCallMe() {
        return callMe;
    }

    /**
     * Set on its own; turning call-me on or off leaves callMeActive as it was.
     */
    public void setCallMe(boolean callMe) {
        this.callMe = callMe;
    }

    /** Whether the call-me phone call is connected. */
    public boolean isCallMeActive() {
        return callMeActive;
    }

    public void setCallMeActive(boolean active) {
        callMeActive = active;
    }
}
