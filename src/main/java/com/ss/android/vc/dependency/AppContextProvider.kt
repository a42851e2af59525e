package com.ss.android.vc.dependency

import android.content.Context
import com.ss.android.lark.utils.LarkContext

/** The app's context for the meeting module. */
object AppContextProvider {
    @JvmStatic
    fun getContext(): Context = LarkContext.getApplication()

    @JvmStatic
    fun getAppContext(): Context = LarkContext.getApplication()
}
