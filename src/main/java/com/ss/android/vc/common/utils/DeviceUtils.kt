/*
 * Answers device and screen questions from the application context's resources and
 * ActivityManager. isTablet, isPhone, isSupportPadUI, isLargeScreen, shouldUseBaseBackground and
 * isEnabled all derive from isPad's 600dp smallest-width test, so changing that test moves them
 * together. isFoldableDevice and isInVCFullScreenMode return fixed false, and
 * isTextureRenderSupported returns fixed true.
 */
package com.ss.android.vc.common.utils

import android.content.Context
import android.content.res.Configuration
import com.ss.android.vc.dependency.AppContextProvider

/** Device traits read from the app's resources and system services. */
object DeviceUtils {
    /** Set once the low-end render path has been turned on for this process. */
    @JvmField
    var lowEndRenderEnabled = false

    private fun resources() = AppContextProvider.getAppContext().resources

    @JvmStatic
    fun getStatusBarHeight(): Int {
        // Looks up the platform's status_bar_height dimension by name; when none exists (id 0),
        // 24dp converted to pixels is used.
        val id = resources().getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) resources().getDimensionPixelSize(id) else ViewUtils.dp2px(24)
    }

    @JvmStatic
    fun isTextureRenderSupported(): Boolean = true

    @JvmStatic
    fun isLowEndDevice(): Boolean {
        val am = AppContextProvider.getAppContext().getSystemService(Context.ACTIVITY_SERVICE) as? android.app.ActivityManager
        // A missing ActivityManager counts as not low-end.
        return am?.isLowRamDevice ?: false
    }

    /** A screen of at least 600dp on its short side counts as a pad. */
    @JvmStatic
    fun isPad(): Boolean = resources().configuration.smallestScreenWidthDp >= 600

    @JvmStatic
    fun isTablet(): Boolean = isPad()

    /**
     * With full-screen mode fixed false, this is always true.
     */
    @JvmStatic
    fun shouldShowStatusBar(): Boolean = !isInVCFullScreenMode()

    @JvmStatic
    fun isPhone(): Boolean = !isPad()

    @JvmStatic
    fun isSupportPadUI(): Boolean = isPad()

    /**
     * With isFoldableDevice fixed false, this equals isPad.
     */
    @JvmStatic
    fun isLargeScreen(): Boolean = isPad() || isFoldableDevice()

    @JvmStatic
    fun isFoldableDevice(): Boolean = false

    @JvmStatic
    fun shouldUseBaseBackground(): Boolean = isPad()

    @JvmStatic
    fun isInVCFullScreenMode(): Boolean = false

    @JvmStatic
    fun isEnabled(): Boolean = isPad()

    /**
     * Masks uiMode down to its night bits, so only an explicit night mode counts as dark;
     * undefined counts as light.
     */
    @JvmStatic
    fun isDark(): Boolean =
        (resources().configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES

    @JvmStatic
    fun getScreenWidth(): Int = resources().displayMetrics.widthPixels

    @JvmStatic
    fun getScreenHeight(): Int = resources().displayMetrics.heightPixels
}
