/*
 * Runnable that ends the pull-to-refresh state of the feed fragment by looking up its cached
 * inbox_ptr_layout view and calling refreshComplete on it.
 */
package com.ss.android.lark.feed.app.refactor

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.widget.ptr.LKUIPtrFrameLayout

class RefreshCompleteRunnable internal constructor(private val fragment: FeedFragment) : Runnable {
    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(89336)
        }
    }

    /**
     * A supported PatchProxy call returns first and leaves the refresh indicator untouched.
     */
    override fun run() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 186166).isSupported) {
            return
        }
        // The cast is to a nullable layout, and the safe call below turns a missing view into a
        // no-op instead of an exception.
        val ptrLayout: LKUIPtrFrameLayout? = fragment.findCachedViewById(
            R.id.inbox_ptr_layout
        ) as LKUIPtrFrameLayout?
        ptrLayout?.refreshComplete()
    }
}
