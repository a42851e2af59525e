package com.ss.android.vc.meeting.framework.meeting;

/** Told when the meeting moves between its page, a floating window and the other modes. */
public interface DisplayModeChangeListener {
    void onDisplayModeChange(DisplayMode src, DisplayMode dst);
}
