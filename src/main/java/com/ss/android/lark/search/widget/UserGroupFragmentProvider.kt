/*
 * Supplies the user-group fragment as a Function0. Each invoke asks the picker to create one, so
 * every call returns whatever createUserGroupFragment gives at that time, unless PatchProxy
 * supplies the result.
 */
package com.ss.android.lark.search.widget

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.base.fragment.BaseFragment

class UserGroupFragmentProvider internal constructor(private val picker: AbsChatterPicker<*, *>) : Function0<BaseFragment> {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(138043)
        }
    }

    override fun invoke(): BaseFragment {
        val proxy = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 317289)
        return if (proxy.isSupported) {
            proxy.result as BaseFragment
        } else {
            picker.createUserGroupFragment()
        }
    }
}
