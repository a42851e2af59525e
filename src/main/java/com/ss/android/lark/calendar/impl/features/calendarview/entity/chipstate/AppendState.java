package com.ss.android.lark.calendar.impl.features.calendarview.entity.chipstate;

import com.ss.android.lark.calendar.impl.utils.ResourceUtils;
import com.ss.android.lark.jxlh.R;

/**
 * The chip of a time that is being picked rather than of an event: the primary colour, with a
 * text that may be appended to it.
 */
public class AppendState extends ChipState {
    @Override
    public int getBackGroundColor() {
        return ResourceUtils.INSTANCE.getColor(R.color.calendar_chip_append_fill);
    }

    @Override
    public int getBorderColor() {
        return ResourceUtils.INSTANCE.getColor(R.color.calendar_chip_append_border);
    }

    @Override
    public int getDragColor() {
        return ResourceUtils.INSTANCE.getColor(R.color.calendar_chip_append_drag);
    }

    @Override
    public int getTextColor() {
        return ResourceUtils.INSTANCE.getColor(R.color.calendar_chip_append_border);
    }
}
