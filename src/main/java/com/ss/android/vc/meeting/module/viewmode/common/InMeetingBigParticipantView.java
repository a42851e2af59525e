/*
 * A grid cell that switches itself to the big type in its constructor, so each instance starts out
 * large.
 */
package com.ss.android.vc.meeting.module.viewmode.common;

import android.content.Context;

import com.ss.android.vc.meeting.module.multi.InMeetingGridView;

/** The speaker view's large cell. */
public class InMeetingBigParticipantView extends InMeetingGridView {
    public InMeetingBigParticipantView(Context context) {
        super(context);
        setBigType(true);
    }
}
