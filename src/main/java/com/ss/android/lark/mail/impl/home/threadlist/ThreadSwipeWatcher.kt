/*
 * A Watchers.WatcherCallback that is called with a mail thread and the swipe action reported as
 * changed for that thread.
 */
package com.ss.android.lark.mail.impl.home.threadlist

import com.bytedance.covode.number.Covode
import com.ss.android.lark.mail.impl.core.Watchers
import com.ss.android.lark.mail.impl.entity.MailThread
import com.ss.android.lark.mail.impl.settings.subsetting.threadswipe.SwipeAction

interface ThreadSwipeWatcher : Watchers.WatcherCallback {

    fun onSwipeActionChanged(thread: MailThread, swipeAction: SwipeAction)

    companion object {
        // Registers the class index with Covode when the interface is initialized
        @JvmField
        val begin: Boolean = begin()

        @JvmStatic
        fun begin(): Boolean {
            Covode.recordClassIndex(103634)
            // Returning true lets the begin field hold a constant, so reading it triggers the
            // recording only once, at initialization.
            return true
        }
    }
}
