package com.ss.android.vc.meeting.module.multi;

/** The meeting page in its own task (the meeting's instance mode). */
public class ByteRTCMeetingActivityInstance extends ByteRTCMeetingActivity {
}
