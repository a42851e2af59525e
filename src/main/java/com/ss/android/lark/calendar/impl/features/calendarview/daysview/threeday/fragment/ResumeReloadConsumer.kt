/*
 * Consumer for an Rx stream that, while the given lifecycle owner is resumed, refreshes the
 * three-day view's dates and scrolls its instance layout to the current time. Items arriving in
 * any other lifecycle state are dropped. The item's value is never read.
 */
package com.ss.android.lark.calendar.impl.features.calendarview.daysview.threeday.fragment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

import io.reactivex.functions.Consumer

class ResumeReloadConsumer<T>(private val owner: LifecycleOwner, private val view: ThreeDayView) : Consumer<T> {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * When PatchProxy.proxy reports the call as supported, the method returns without doing
     * anything else.
     */
    override fun accept(t: T) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(t),
                this,
                changeQuickRedirect,
                false,
                127835
            ).isSupported
        ) {
            return
        }
        // The subscription starts at CREATED, so this check keeps hidden or paused screens from
        // jumping.
        if (owner.lifecycle.currentState == Lifecycle.State.RESUMED) {
            view.refreshDate()
            view.instanceLayout.scrollToCurrentTime()
        }
    }
}
