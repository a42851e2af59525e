package com.ss.android.vc.meeting.framework.meeting;

/** Whether the meeting runs audio only (voice mode), with no video received. */
public class AudioModeManager {
    public boolean isVoiceMode;
}
