package com.ss.android.vc.meeting.module.orientation.pad

import com.ss.android.vc.common.utils.DeviceUtils
import com.ss.android.vc.common.utils.ViewUtils

/** Picks the pad layout from the device and the window's current width. */
object PadUIStyleManager {
    /** Windows at least this wide (dp) get the regular pad layout. */
    private const val REGULAR_MIN_WIDTH_DP = 600

    fun getStyle(): PadUIStyle =
        if (DeviceUtils.isPad() && DeviceUtils.getScreenWidth() >= ViewUtils.dp2px(REGULAR_MIN_WIDTH_DP)) PadUIStyle.REGULAR
        else PadUIStyle.COMPACT
}
