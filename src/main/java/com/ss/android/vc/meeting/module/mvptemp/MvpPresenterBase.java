package com.ss.android.vc.meeting.module.mvptemp;

/** What a meeting dialog's presenter gives it: whether the page uses a light status bar. */
public interface MvpPresenterBase {
    default boolean isLightStatusBar() {
        return true;
    }
}
