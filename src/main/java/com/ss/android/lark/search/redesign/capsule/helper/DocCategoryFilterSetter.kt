/*
 * Sets a document category on an ActionFilterConsumer when the object is called as a function; a
 * null category is forwarded as is.
 */
package com.ss.android.lark.search.redesign.capsule.helper

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.search.redesign.filter.ActionFilterConsumer
import com.ss.android.lark.searchcommon.service.compatible.SearchContext

class DocCategoryFilterSetter(val category: SearchContext.DocCategory?) : (ActionFilterConsumer) -> Unit {
    override fun invoke(consumer: ActionFilterConsumer) {
        // A supported proxy call skips the update entirely.
        if(PatchProxy.proxy(arrayOf(consumer),this,changeQuickRedirect,false,313942).isSupported){
            return
        }
        consumer.updateDocCategory(category)
    }

    companion object{
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }

}
