package com.ss.android.vc.dependency

import com.ss.android.vc.net.request.NetError

/** Checks on requests made through the Rust client, and how their errors are handed on. */
interface NetworkDependency {
    interface ErrorActionListener {
        fun onError(error: NetError?)

        fun onErrorAction(error: NetError?)

        fun onErrorPop(error: NetError?)
    }

    fun checkIsOnMainThread(command: Any)

    fun checkRequestFrequently(command: Any)

    fun processOnError(error: NetError, listener: ErrorActionListener, command: Any, contextId: String)
}
