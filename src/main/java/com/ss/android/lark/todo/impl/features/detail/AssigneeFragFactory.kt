/*
 * Supplies a new AssigneeListFragment through a no-argument function object, so it can be passed
 * wherever a () -> AssigneeListFragment is expected. Each invoke first lets PatchProxy.proxy
 * return a replacement instead.
 */
package com.ss.android.lark.todo.impl.features.detail

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.todo.impl.features.detail.assignee.list.AssigneeListFragment

object AssigneeFragFactory : () -> AssigneeListFragment {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    init {
        Covode.recordClassIndex(145214)
    }

    override fun invoke(): AssigneeListFragment {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 336734)
        if (result.isSupported) {
            // The cast throws if a supported result holds anything other than an
            // AssigneeListFragment.
            return result.result as AssigneeListFragment
        }
        return AssigneeListFragment()
    }
}
