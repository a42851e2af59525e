package com.ss.android.vc.meeting.module.mvptemp;

/** A presenter of the meeting page that a panel can reach. */
public interface MeetingPresenter extends MvpPresenterBase {
}
