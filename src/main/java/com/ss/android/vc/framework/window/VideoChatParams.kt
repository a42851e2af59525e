package com.ss.android.vc.framework.window

import com.ss.android.vc.common.utils.DeviceUtils
import com.ss.android.vc.common.utils.ScreenUtils

/** The meeting window's parameters as the page's layout reads them. */
class VideoChatParams private constructor() {
    companion object {
        @JvmStatic
        val instance: VideoChatParams = VideoChatParams()
    }

    fun getWindowMode(): VCWindowMode =
        if (DeviceUtils.isPad() && ScreenUtils.isLandscape(null)) VCWindowMode.PadL else VCWindowMode.Phone
}
