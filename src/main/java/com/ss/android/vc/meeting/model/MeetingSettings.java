/*
 * Tracks which audio path the local user is on through public flags. setAudioMode derives both the
 * internet and the call-me flags from one mode number, while each other setter changes one flag on
 * its own.
 */
package com.ss.android.vc.meeting.model;

/** The local user's audio settings: which audio is in use. */
public class MeetingSettings {
    public boolean isInternetAudio = true;
    public boolean isSystemAudio;
    public boolean isCallMeAudio;
    public boolean roomsAudio;
    public int audioMode;

    public void setAudioMode(int audioMode) {
        this.audioMode = audioMode;
        // Mode 2 sets only the call-me flag and mode 0 only the internet flag. Any other mode
        // clears both, and the system and rooms flags are left untouched.
        this.isCallMeAudio = audioMode == 2;
        this.isInternetAudio = audioMode == 0;
    }

    public void setInternetAudioEnabled(boolean enabled) {
        isInternetAudio = enabled;
    }

    public void setSystemAudioEnabled(boolean enabled) {
        isSystemAudio = enabled;
    }

    public void setRoomsAudio(boolean enable, String reason) {
        roomsAudio = enable;
    }

    public boolean isPhoneAudio() {
        return isCallMeAudio;
    }

    public int getAudioMode() {
        return audioMode;
    }
}
