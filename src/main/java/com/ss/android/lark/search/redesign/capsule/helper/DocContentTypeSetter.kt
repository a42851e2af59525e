/*
 * Applies a document search content type, which may be null, to a ContentTypeFilterConsumer each
 * time the object is invoked, passing the same stored type on every call.
 */
package com.ss.android.lark.search.redesign.capsule.helper

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.search.redesign.filter.ContentTypeFilterConsumer
import com.ss.android.lark.searchcommon.service.compatible.SearchContext

class DocContentTypeSetter(val type: SearchContext.DocSearchContentType?) : (ContentTypeFilterConsumer) -> Unit {
    override fun invoke(consumer: ContentTypeFilterConsumer) {
        // If the proxy reports isSupported, updateContentType is not reached.
        if (PatchProxy.proxy(arrayOf(consumer), this, changeQuickRedirect, false, 313944).isSupported) {
            return
        }
        consumer.updateContentType(type)
    }
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }
}
