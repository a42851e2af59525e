/*
 * One entry point to Android's main-thread scheduler, for Java and Kotlin callers.
 */
package com.ss.android.lark.utils.rxjava

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers

/** The app's Rx schedulers. */
object LarkRxSchedulers {
    @JvmStatic
    fun mainThread(): Scheduler = AndroidSchedulers.mainThread()
}
