/*
 * Supplies a fresh FollowerListFragment from a no-argument function object, matching any () ->
 * FollowerListFragment parameter. PatchProxy.proxy gets the first say and may return the fragment
 * itself.
 */
package com.ss.android.lark.todo.impl.features.detail

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.todo.impl.features.detail.assignee.list.FollowerListFragment

object FollowerFragFactory : () -> FollowerListFragment {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    init {
        Covode.recordClassIndex(145221)
    }

    override fun invoke(): FollowerListFragment {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 336737)
        if (result.isSupported) {
            // A mismatched type in the supported result makes this cast throw.
            return result.result as FollowerListFragment
        }
        return FollowerListFragment()
    }
}
