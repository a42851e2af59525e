package com.ss.android.vc.meeting.module.base;

/** What the meeting activity asks of the meeting page it shows. */
public interface MeetingBaseCallback {
    /** Returns true when the page consumed the back press. */
    boolean onBackPressed();

    boolean isTopLevelPage();
}
