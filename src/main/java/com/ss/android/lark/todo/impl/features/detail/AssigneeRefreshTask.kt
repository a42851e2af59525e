/*
 * A Runnable that, when it runs, hands the host activity's current detail data to a child
 * fragment. The constructor only keeps both references, so the data is read at run time, not at
 * creation.
 */
package com.ss.android.lark.todo.impl.features.detail

import androidx.fragment.app.Fragment
import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

class AssigneeRefreshTask(
    private val target: Fragment,
    private val host: TodoDetailActivity
) : Runnable {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(145216)
        }
    }

    override fun run() {
        // A supported proxy result ends the run with nothing delivered.
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 336738).isSupported) {
            return
        }
        // Targets that are not DetailChildFragment are skipped without error.
        if (target is DetailChildFragment) {
            target.onDetailData(host.getDetailData())
        }
    }
}
