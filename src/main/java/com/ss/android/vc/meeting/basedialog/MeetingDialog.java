package com.ss.android.vc.meeting.basedialog;

/** A meeting dialog whose time and layout state the host page tells it of. */
public interface MeetingDialog {
    interface Listener {
        /** The host asked for the dialog at the given time. */
        void onTimeChanged(long time);

        /** The host changed between full screen and windowed. */
        void onStateChanged(boolean state);
    }
}
