package com.ss.android.lark.calendar.impl.utils

import android.content.res.Configuration

/**
 * What kind of device the app runs on.
 */
object DeviceUtils {
    /** A tablet: a screen at least "large". */
    fun isPad(): Boolean {
        val layout = ResourceUtils.getContext().resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
        return layout >= Configuration.SCREENLAYOUT_SIZE_LARGE
    }
}
