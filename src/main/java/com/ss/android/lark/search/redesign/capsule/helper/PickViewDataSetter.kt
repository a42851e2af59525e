/*
 * Passes a constructor-supplied list of pick view data to an EntityFilterConsumer on each invoke,
 * handing over the same list object each time.
 */
package com.ss.android.lark.search.redesign.capsule.helper

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.search.impl.func.pick.viewdata.BasePickViewData
import com.ss.android.lark.search.redesign.filter.EntityFilterConsumer

class PickViewDataSetter(val pickViewDataList: List<BasePickViewData>) : (EntityFilterConsumer) -> Unit {
    override fun invoke(consumer: EntityFilterConsumer) {
        // When PatchProxy.proxy reports isSupported, updatePickViewDataList is skipped.
        if(PatchProxy.proxy(arrayOf(consumer),this,changeQuickRedirect,false,313956).isSupported){
            return
        }
        consumer.updatePickViewDataList(pickViewDataList)

    }
    companion object{
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }

}
