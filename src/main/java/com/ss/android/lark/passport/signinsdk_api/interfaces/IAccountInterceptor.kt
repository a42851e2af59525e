package com.ss.android.lark.passport.signinsdk_api.interfaces

import android.content.Context

/** May stop an account switch (a module with unsaved work asks the user first). */
interface IAccountInterceptor {
    /** Told whether the switch may go on. */
    interface Callback {
        fun onInterceptFailed()

        fun onInterceptEnd()
    }

    fun intercept(context: Context, callback: Callback)
}
