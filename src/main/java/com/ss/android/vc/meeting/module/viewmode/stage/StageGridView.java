package com.ss.android.vc.meeting.module.viewmode.stage;

import android.content.Context;

import com.ss.android.vc.meeting.module.multi.InMeetingGridView;

/** The stage's large cell; which of its corners are rounded depends on where it sits. */
public class StageGridView extends InMeetingGridView {
    public enum ASCorner {
        TOP_CORNER, BOTTOM_CORNER, LEFT_CORNER, RIGHT_CORNER, NO_CORNER, ALL_CORNER
    }

    public ASCorner asCorner = ASCorner.ALL_CORNER;
    public boolean clipCorner;

    public StageGridView(Context context) {
        super(context);
    }
}
