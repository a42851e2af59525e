package com.ss.android.lark.passport.infra.base.network

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The dispatcher that passport request callbacks run on: the main thread. */
object DispatcherProvider {
    @JvmStatic
    fun getDispatcher(): CoroutineDispatcher = Dispatchers.Main
}
