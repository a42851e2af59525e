package com.ss.android.lark.calendar.impl.features.calendars.info.calendarmvi

import android.view.View

/**
 * The views of an MVI fragment, under their root.
 */
interface MviView {
    fun getRootView(): View
}
