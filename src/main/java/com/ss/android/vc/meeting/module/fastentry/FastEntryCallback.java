package com.ss.android.vc.meeting.module.fastentry;

/** A page that can leave into the floating window. */
public interface FastEntryCallback {
    /** Returns whether the floating window could be shown. */
    boolean handleFloatWindowEntry();
}
