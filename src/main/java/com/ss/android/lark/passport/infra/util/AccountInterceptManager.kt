package com.ss.android.lark.passport.infra.util

import android.content.Context
import com.ss.android.lark.passport.signinsdk_api.interfaces.IAccountInterceptor
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Asks the registered account interceptors in turn whether a switch may go on: the first that
 * fails stops it; when all let it pass (or there are none) it goes on.
 */
class AccountInterceptManager private constructor() {
    private val interceptors = CopyOnWriteArrayList<IAccountInterceptor>()

    fun register(interceptor: IAccountInterceptor) {
        interceptors.add(interceptor)
    }

    fun unregister(interceptor: IAccountInterceptor) {
        interceptors.remove(interceptor)
    }

    fun intercept(context: Context, callback: IAccountInterceptor.Callback) {
        next(context, interceptors.toList(), 0, callback)
    }

    private fun next(context: Context, list: List<IAccountInterceptor>, index: Int, callback: IAccountInterceptor.Callback) {
        if (index >= list.size) {
            callback.onInterceptEnd()
            return
        }
        list[index].intercept(context, object : IAccountInterceptor.Callback {
            override fun onInterceptFailed() = callback.onInterceptFailed()

            override fun onInterceptEnd() = next(context, list, index + 1, callback)
        })
    }

    companion object {
        private val INSTANCE = AccountInterceptManager()

        @JvmStatic
        fun getInstance(): AccountInterceptManager = INSTANCE
    }
}
