package com.bytedance.ee.bear.thread

import io.reactivex.Scheduler

/** The documents' schedulers, under the name the space lists call: background work runs as ThreadScheduler's. */
object ThreadSchedulers {
    @JvmStatic
    fun background(): Scheduler = ThreadScheduler.background()
}
