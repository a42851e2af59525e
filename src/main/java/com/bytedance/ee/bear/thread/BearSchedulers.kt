package com.bytedance.ee.bear.thread

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

/** The documents' schedulers. */
object BearSchedulers {
    /** Where the documents' background work runs. */
    @JvmStatic
    fun defaultScheduler(): Scheduler = Schedulers.io()
}
