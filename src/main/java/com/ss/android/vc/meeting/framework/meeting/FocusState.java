package com.ss.android.vc.meeting.framework.meeting;

/** Whether the host has set a focus video that everyone watches. */
public class FocusState {
    public boolean isFocusValid;
}
