package com.ss.android.lark.calendar.impl.framework

import android.content.Context
import com.ss.android.lark.utils.LarkContext

/**
 * What the calendar module runs in: the app.
 */
class CalendarFramework {
    fun get(): CalendarFramework = this

    fun getApplicationContext(): Context = LarkContext.getApplication()
}
