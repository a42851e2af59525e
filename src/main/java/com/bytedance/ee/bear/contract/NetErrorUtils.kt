package com.bytedance.ee.bear.contract

/** Failed requests that were already handled for the user (told to them) where they failed. */
object NetErrorUtils {
    /** An error that says it was handled. */
    class HandledException(cause: Throwable?) : RuntimeException(cause)

    @JvmStatic
    fun isHandled(throwable: Throwable?): Boolean = generateSequence(throwable) { it.cause }.any { it is HandledException }
}
