/*
 * Writes to a ToggleFilter consumer the opposite of filterData's state.
 */
package com.ss.android.lark.search.redesign.capsule.helper

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.search.redesign.filter.ToggleFilter

class FilterToggleSetter(val filterData: ToggleFilter) : (ToggleFilter) -> Unit {
    override fun invoke(consumer: ToggleFilter) {
        if(PatchProxy.proxy(arrayOf(consumer),this,changeQuickRedirect,false,313997).isSupported){
            return
        }
        // The new value comes from filterData, not from the consumer: if filterData.isToggled() is
        // true, the consumer receives false.
        consumer.updateToggle(!filterData.isToggled())
    }

    companion object{
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }

}
