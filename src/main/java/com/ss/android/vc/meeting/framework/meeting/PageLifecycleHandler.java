/*
 * Tracks whether the meeting page is resumed: onResume and onPause flip one flag, which is false
 * until the first onResume.
 */
package com.ss.android.vc.meeting.framework.meeting;

/** Whether the meeting page is resumed. */
public class PageLifecycleHandler {
    private boolean resumed;

    public void onResume() {
        resumed = true;
    }

    public void onPause() {
        resumed = false;
    }

    public boolean isResumed() {
        return resumed;
    }
}
