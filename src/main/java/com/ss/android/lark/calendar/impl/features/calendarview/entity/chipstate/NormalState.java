package com.ss.android.lark.calendar.impl.features.calendarview.entity.chipstate;

/**
 * The chip of an event in its own colour: a light fill of the event colour, a border of the
 * calendar colour and the given text colour.
 */
public class NormalState extends ChipState {
    private static final int FILL_ALPHA = 0x33;

    protected final int eventColor;
    protected final int calendarColor;
    protected final int textColor;

    public NormalState(int eventColor, int calendarColor, int textColor) {
        this.eventColor = eventColor;
        this.calendarColor = calendarColor;
        this.textColor = textColor;
    }

    public int getEventColor() {
        return eventColor;
    }

    @Override
    public int getBackGroundColor() {
        return (eventColor & 0x00FFFFFF) | (FILL_ALPHA << 24);
    }

    @Override
    public int getBorderColor() {
        return calendarColor;
    }

    @Override
    public int getTextColor() {
        return textColor;
    }
}
