package com.ss.android.vc.meeting.module.mvptemp;

/** A service of a meeting, created and destroyed with it. */
public interface BaseService {
    void onDestroyService();
}
