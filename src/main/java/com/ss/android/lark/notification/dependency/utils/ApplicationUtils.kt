package com.ss.android.lark.notification.dependency.utils

import android.app.Application
import com.ss.android.lark.utils.LarkContext

/** The application, for the notification module. */
object ApplicationUtils {
    @JvmStatic
    fun getApplication(): Application = LarkContext.getApplication()
}
