package com.ss.android.lark.calendar.impl.rustadapter.extentions

import com.bytedance.lark.pb.calendar.v1.CalendarSetting as PbCalendarSetting
import com.ss.android.lark.calendar.impl.rustadapter.doentity.CalendarSetting

/**
 * Turns the calendar pages' entities back into the Rust SDK's messages.
 */
object RustEntityExtensions {
    fun toPbSetting(setting: CalendarSetting): PbCalendarSetting =
        PbCalendarSetting.Builder().skin_type(setting.skinType).show_past_events_mask(setting.isShowPastEventsMask).build()
}
