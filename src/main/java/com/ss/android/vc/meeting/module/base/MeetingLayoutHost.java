package com.ss.android.vc.meeting.module.base;

import android.widget.FrameLayout;

/** The layout of a meeting activity: where pad dialogs are laid. */
public interface MeetingLayoutHost {
    FrameLayout getDialogContainer();
}
