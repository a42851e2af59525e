package com.ss.android.lark.calendar.impl.rustadapter.doentity;

import com.bytedance.lark.pb.calendar.v1.SkinSetting;

import java.io.Serializable;

/**
 * The user's calendar settings as the calendar's pages hold them: the skin, and whether events
 * that have passed are drawn under a mask.
 */
public class CalendarSetting implements Serializable {
    /** A day of the week, numbered as java.util.Calendar numbers them (Sunday 1 to Saturday 7). */
    public enum DayOfWeek {
        SUNDAY(1), MONDAY(2), TUESDAY(3), WEDNESDAY(4), THURSDAY(5), FRIDAY(6), SATURDAY(7);

        private final int number;

        DayOfWeek(int number) {
            this.number = number;
        }

        public int getNumber() {
            return number;
        }

        public static DayOfWeek forNumber(int number) {
            for (DayOfWeek day : values()) {
                if (day.number == number) return day;
            }
            return SUNDAY;
        }
    }

    private SkinSetting.SkinType skinType = SkinSetting.SkinType.LIGHT;
    private boolean showPastEventsMask;

    public SkinSetting.SkinType getSkinType() {
        return skinType;
    }

    public void setSkinType(SkinSetting.SkinType skinType) {
        this.skinType = skinType;
    }

    public boolean isShowPastEventsMask() {
        return showPastEventsMask;
    }

    public void setShowPastEventsMask(boolean showPastEventsMask) {
        this.showPastEventsMask = showPastEventsMask;
    }
}
