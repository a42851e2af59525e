/*
 * Builds two border drawables for a grid cell on first request and reuses them afterwards. One has
 * square corners and the other has 6 dp corners; both have a 2 dp stroke in the success fill
 * color.
 */
package com.ss.android.vc.meeting.module.multi;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import com.ss.android.lark.jxlh.R;
import com.ss.android.vc.common.utils.ViewUtils;

/** The drawables a grid cell draws its active speaker border with. */
public class InMeetingGridViewRes {
    private Drawable asHintBackground;
    private Drawable roundedBorder;

    public Drawable getAsHintBackground() {
        if (asHintBackground == null) {
            asHintBackground = border(0);
        }
        return asHintBackground;
    }

    public Drawable roundedBorderDrawable() {
        if (roundedBorder == null) {
            roundedBorder = border(ViewUtils.dp2px(6));
        }
        return roundedBorder;
    }

    /**
     * No fill color is set, so only the stroke is drawn.
     */
    private static Drawable border(int radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(radius);
        drawable.setStroke(ViewUtils.dp2px(2), ViewUtils.getColor(R.color.function_success_fill_default));
        return drawable;
    }
}
