package com.ss.android.vc.meeting.module.base;

import com.ss.android.vc.meeting.basedialog.fullscreen.FullScreenListener;
import com.ss.android.vc.meeting.basedialog.fullscreen.FullScreenListeners;

/** An activity that shows a meeting page; its layout host gives the dialog container. */
public interface MeetingActivity {
    Object getLayoutHost();

    default void addFullScreenListener(FullScreenListener listener) {
        FullScreenListeners.add(this, listener);
    }

    default void removeFullScreenListener(FullScreenListener listener) {
        FullScreenListeners.remove(this, listener);
    }
}
