/*
 * Turns the chat ids held by a RelateEntityFilterConsumer into pick view data through
 * PickDataConverter, reading the ids at each load call rather than at construction.
 */
package com.ss.android.lark.search.redesign.capsule.helper

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.search.impl.func.pick.converter.PickDataConverter
import com.ss.android.lark.search.impl.func.pick.viewdata.BasePickViewData
import com.ss.android.lark.search.redesign.filter.RelateEntityFilterConsumer

class ChatIdsLoader(val filterData: RelateEntityFilterConsumer) {
    @Suppress("UNCHECKED_CAST")
    suspend fun load() :List<BasePickViewData>{
        val result = PatchProxy.proxy(arrayOf(),this,changeQuickRedirect,false,313980)
        // A supported proxy result replaces the conversion, and that result is cast unchecked to
        // the list type.
        if(result.isSupported){
            return result.result as List<BasePickViewData>
        }
        return  PickDataConverter.fromChatIds(filterData.getChatIds().toMutableList())
    }
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }
}
