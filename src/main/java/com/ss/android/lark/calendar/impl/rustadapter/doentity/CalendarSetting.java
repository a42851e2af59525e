package com.ss.android.lark.calendar.impl.rustadapter.doentity;

import com.bytedance.lark.pb.calendar.v1.SkinSetting;

import java.io.Serializable;

/**
 * The user's calendar settings as the calendar's pages hold them: the skin, and whether events
 * that have passed are drawn under a mask.
 */
public class CalendarSetting implements Serializable {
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
