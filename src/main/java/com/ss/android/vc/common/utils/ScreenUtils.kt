/*
 * Reads orientation from the given context's configuration, or the application's when null.
 * Full-screen is the window's FLAG_FULLSCREEN bit; a missing activity or window is not full
 * screen.
 */
package com.ss.android.vc.common.utils

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import com.ss.android.vc.dependency.AppContextProvider

object ScreenUtils {
    @JvmStatic
    fun isLandscape(context: Context?): Boolean =
        (context ?: AppContextProvider.getAppContext()).resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    @JvmStatic
    fun isFullScreen(activity: Activity?): Boolean {
        val flags = activity?.window?.attributes?.flags ?: return false
        return flags and android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN != 0
    }
}
