/*
 * Pushes a list of pick view data, fixed at construction, into a PickViewDataFilter whenever the
 * object is invoked as a function.
 */
package com.ss.android.lark.search.redesign.capsule.helper

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.search.impl.func.pick.viewdata.BasePickViewData
import com.ss.android.lark.search.redesign.filter.PickViewDataFilter

class PickViewDataApplier(val pickViewDataList: List<BasePickViewData>) : (PickViewDataFilter) -> Unit {

    override fun invoke(consumer: PickViewDataFilter) {
        // A supported proxy call returns before the list reaches the consumer.
        if(PatchProxy.proxy(arrayOf(consumer),this, changeQuickRedirect,false,313954).isSupported){
            return
        }
        consumer.updatePickViewDataList(pickViewDataList)

    }
    companion object{
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }

}
