package com.ss.android.lark.calendar.impl.features.calendarview.main.viewmodel;

import com.bytedance.lark.pb.calendar.v1.CalendarSetting;
import com.bytedance.lark.pb.calendar.v1.SkinSetting;

/**
 * The user's settings that the calendar views draw events with: the skin, and the fill style
 * (whether events that have passed are drawn under a mask).
 */
public class CalendarViewSettings {
    private final SkinSetting.SkinType skinType;
    private final boolean fillStyle;

    public CalendarViewSettings(CalendarSetting setting) {
        skinType = setting.skin_type != null ? setting.skin_type : CalendarSetting.DEFAULT_SKIN_TYPE;
        fillStyle = setting.show_past_events_mask != null ? setting.show_past_events_mask : CalendarSetting.DEFAULT_SHOW_PAST_EVENTS_MASK;
    }

    public SkinSetting.SkinType getSkinType() {
        return skinType;
    }

    public boolean getFillStyle() {
        return fillStyle;
    }
}
