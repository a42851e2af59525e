/*
 * Light-skin chip state that keeps everything from NormalState except the background, which
 * becomes the event color.
 */
package com.ss.android.lark.calendar.impl.features.calendarview.entity.chipstate

import com.bytedance.covode.number.Covode

class LightSkinTypeState(eventColor: Int, calendarColor: Int, textColor: Int) : NormalState(eventColor, calendarColor, textColor) {
    companion object {
        init {
            Covode.recordClassIndex(68108)
        }
    }

    override fun getBackGroundColor(): Int {
        return eventColor
    }

}
