package com.ss.android.vc.meeting.basedialog;

/** A dialog that a view holder inside it can close. */
public interface BaseDialog3 extends BaseDialog2 {
}
