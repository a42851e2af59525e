package com.ss.android.lark.calendar.impl.features.calendarview.entity.chipstate;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/**
 * How an event's chip in the day views is drawn: its colours, the drawable of its background
 * with a border, and the text it appends to the event's title.
 */
public abstract class ChipState {
    public abstract int getBackGroundColor();

    public abstract int getBorderColor();

    public abstract int getTextColor();

    /** The border colour while the chip is dragged. */
    public int getDragColor() {
        return getBorderColor();
    }

    public boolean showAppendStr() {
        return false;
    }

    public String appendStr() {
        return "";
    }

    /** The background with rounded corners and a border, in the drag colour while dragged. */
    public Drawable getColorBgWithBorderDrawable(int roundRectRadius, int strokeWidth, boolean showDragBorder) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(getBackGroundColor());
        drawable.setCornerRadius(roundRectRadius);
        drawable.setStroke(strokeWidth, showDragBorder ? getDragColor() : getBorderColor());
        return drawable;
    }
}
