package com.ss.android.vc.common.utils

import android.content.Context
import com.ss.android.vc.dependency.AppContextProvider

/** Device traits read from the app's resources and system services. */
object DeviceUtils {
    /** Set once the low-end render path has been turned on for this process. */
    @JvmField
    var lowEndRenderEnabled = false

    @JvmStatic
    fun getStatusBarHeight(): Int = DeviceUtils2.getStatusBarHeight()

    @JvmStatic
    fun isTextureRenderSupported(): Boolean = true

    @JvmStatic
    fun isLowEndDevice(): Boolean {
        val am = AppContextProvider.getAppContext().getSystemService(Context.ACTIVITY_SERVICE) as? android.app.ActivityManager
        return am?.isLowRamDevice ?: false
    }

    @JvmStatic
    fun isPad(): Boolean = DeviceUtils2.isPad()

    @JvmStatic
    fun isTablet(): Boolean = DeviceUtils2.isTablet()
}
