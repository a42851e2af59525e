/*
 * Keeps the meeting's local audio, preview and stream flags and forwards each change to the shared
 * RTC engine singleton. The meeting's id serves as the room to join and to leave. Two flags govern
 * the microphone: the engine is muted when the user muted it or when audio is disabled. So
 * muteLocalAudio, setAudioEnabled and resetAudio each recompute the engine's mute from both flags.
 */
package com.ss.android.vc.meeting.framework.meeting;

import android.view.View;

import com.ss.android.vc.irtc.RtcSurfaceCallback;
import com.ss.android.vc.meeting.bytertc.RtcEngine;

/** The meeting's side of the RTC engine: local audio and video, preview and the shared screen. */
public class ByteRtc {
    private final MeetingInfo meeting;
    private boolean localAudioMuted;
    private boolean audioEnabled = true;
    private boolean streamEnabled = true;
    private boolean previewing;

    public ByteRtc(MeetingInfo meeting) {
        this.meeting = meeting;
    }

    public void prepare() {
        RtcEngine.getInstance().joinRoom(meeting.getMeetingId());
    }

    public void muteLocalAudio(boolean mute) {
        // The user's choice is stored apart from audioEnabled so it survives while audio is
        // disabled; e.g. muteLocalAudio(false) with audio disabled still sends mute true, and a
        // later resetAudio then sends false.
        localAudioMuted = mute;
        RtcEngine.getInstance().muteLocalAudio(mute || !audioEnabled);
    }

    public boolean isLocalAudioMuted() {
        return localAudioMuted;
    }

    public void startPreview(String token) {
        previewing = true;
        RtcEngine.getInstance().startPreview();
    }

    public void stopPreview() {
        previewing = false;
        RtcEngine.getInstance().stopPreview();
    }

    public boolean isPreviewing() {
        return previewing;
    }

    public void setFrameListener(View surface, RtcSurfaceCallback callback) {
        RtcEngine.getInstance().setFrameListener(surface, callback);
    }

    public void resetAudio() {
        // Only the disabled state is cleared; the user's own mute is kept and re-applied on its
        // own.
        audioEnabled = true;
        RtcEngine.getInstance().muteLocalAudio(localAudioMuted);
    }

    public void setAudioEnabled(boolean enabled) {
        audioEnabled = enabled;
        RtcEngine.getInstance().muteLocalAudio(!enabled || localAudioMuted);
    }

    public boolean isAudioEnabled() {
        return audioEnabled;
    }

    public void setStreamEnabled(boolean enabled) {
        streamEnabled = enabled;
    }

    public boolean isStreamEnabled() {
        return streamEnabled;
    }

    public void stopStream() {
        // Marks the stream off and leaves the same room that prepare joined, keyed by this
        // meeting's id.
        streamEnabled = false;
        RtcEngine.getInstance().leaveRoom(meeting.getMeetingId());
    }

    public void setupRemoteScreen(View renderer, String streamName) {
        RtcEngine.getInstance().setupRemoteScreen(renderer, streamName);
    }

    public void removeRemoteScreen(View renderer) {
        RtcEngine.getInstance().removeRemoteScreen(renderer);
    }
}
