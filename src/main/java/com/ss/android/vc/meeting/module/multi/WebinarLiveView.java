/*
 * The calls a presenter makes on the webinar live view: showing the mute state in the bottom bar,
 * and requesting or locking screen orientation under a priority.
 */
package com.ss.android.vc.meeting.module.multi;

import com.ss.android.vc.meeting.module.orientation.ScreenOrientationHelper;

/** The webinar live page as its presenter drives it. */
public interface WebinarLiveView {
    void updateBottomBarAudio(boolean isMuted);

    void applyOrientationPriority(ScreenOrientationHelper.Priority priority);

    void requestOrientation(boolean portrait, ScreenOrientationHelper.Priority priority);

    void setOrientationLock(boolean lock, ScreenOrientationHelper.Priority priority);
}
