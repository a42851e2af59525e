/*
 * A float layout for the reaction strip that adds nothing to its base class: both constructors
 * only pass their arguments up.
 */
package com.ss.android.vc.meeting.module.reaction.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.ss.android.vc.common.widget.VCFloatLayout;

/** The float layer of the meeting's reaction strip. */
public class ReactionFloatLayout extends VCFloatLayout {
    public ReactionFloatLayout(Context context) {
        super(context);
    }

    public ReactionFloatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
