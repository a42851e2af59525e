package com.ss.android.vc.meeting.basedialog;

/** What a half-screen dialog tells the page that opened it. */
public interface DialogCallback {
}
