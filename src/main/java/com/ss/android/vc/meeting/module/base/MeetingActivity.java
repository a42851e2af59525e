package com.ss.android.vc.meeting.module.base;

/** An activity that shows a meeting page; its layout host gives the dialog container. */
public interface MeetingActivity {
    Object getLayoutHost();
}
