package com.ss.android.vc.common.utils

/** Runs its work once on a worker thread, then hands the result to the main thread. */
abstract class BaseAsyncTask : Runnable {
    fun execute() {
        ThreadUtils.execute(this)
    }

    abstract fun compute(): Any?

    open fun onResult(obj: Any?) {
    }

    override fun run() {
        val result = compute()
        ThreadUtils.runOnUiThread(Runnable { onResult(result) })
    }
}
