/*
 * Generic view contract for a thread list, where each call passes the list to display and some
 * calls also carry a target position or item.
 */
package com.ss.android.lark.mail.impl.home.threadlist

import com.bytedance.covode.number.Covode

interface ThreadListView<T> {
    fun showThreads(threads: List<T>)

    fun showThreadsAt(threads: List<T>, position: Int)

    fun replaceThread(threads: List<T>, thread: T, position: Int)

    fun updateThreads(threads: List<T>, isHeadAndTail: Boolean)

    fun appendThreads(threads: List<T>)

    companion object {
        // Registers the class index with Covode when the interface is initialized
        @JvmField
        val begin: Boolean = begin()

        @JvmStatic
        fun begin(): Boolean {
            Covode.recordClassIndex(103602)
            // The result is always true, so the begin field exists only to force this recording
            // during class initialization.
            return true
        }
    }
}
