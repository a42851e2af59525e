package com.ss.android.vc.dependency

import com.ss.android.vc.net.request.NetError

/** Decides how the error of a request reaches its callback. */
interface ErrorHandler {
    interface ErrorActionListener {
        fun onError(err: NetError)

        fun onErrorPopShown(err: NetError)

        fun onErrorActionInvoked(err: NetError)
    }

    fun processOnError(err: NetError, listener: ErrorActionListener, command: Any, contextId: String)
}
