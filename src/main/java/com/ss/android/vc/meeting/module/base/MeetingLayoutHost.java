package com.ss.android.vc.meeting.module.base;

import android.view.ViewGroup;

/** The layout of a meeting activity: where pad dialogs are laid. */
public interface MeetingLayoutHost {
    ViewGroup getDialogContainer();
}
