package com.ss.android.vc.common.utils

/** Runs its work once on a worker thread. */
abstract class BaseAsyncTask : Runnable {
    fun execute() {
        ThreadUtils2.execute(this)
    }
}
