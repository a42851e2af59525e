/*
 * Hands a list of pick view data, fixed at construction, to a ResultEntityFilterConsumer when the
 * object is used as a function, passing the same list on every invoke.
 */
package com.ss.android.lark.search.redesign.capsule.helper

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.search.impl.func.pick.viewdata.BasePickViewData
import com.ss.android.lark.search.redesign.filter.ResultEntityFilterConsumer

class BaseResultFilterApplier(val pickViewDataList: List<BasePickViewData>) : (ResultEntityFilterConsumer) -> Unit {
    override fun invoke(consumer: ResultEntityFilterConsumer) {
        // When PatchProxy.proxy reports isSupported, the body is skipped and the consumer is left
        // untouched.
        if(PatchProxy.proxy(arrayOf(consumer),this,changeQuickRedirect,false,313952).isSupported){
            return
        }
        consumer.updatePickViewDataList(pickViewDataList)
        // The filtered result is computed but not used further.
        val baseOnCapsuleData = pickViewDataList.filter { it.isBaseOnResult }

    }
    companion object{
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }

}
