/*
 * Replaces the attachment-type selection in an AttachmentFilterData with at most one type. The
 * type is captured at construction and written each time the instance is invoked as a function.
 */
package com.ss.android.lark.search.redesign.fragment.impl.message.filter

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.bytedance.lark.pb.basic.v1.Message
import com.ss.android.lark.search.redesign.filter.AttachmentFilterData

/**
 * 用给定的附件类型替换已选附件类型，为空时只清空
 */
class AttachmentTypeApplier(private val type: Message.MessageAttachmentType?) :
    (AttachmentFilterData) -> Unit {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(137750)
        }
    }

    /**
     * The set is cleared before adding, so the result is exactly one type or none. With {A, B}
     * selected and type C, the set becomes {C}; with a null type it ends empty.
     */
    override fun invoke(filter: AttachmentFilterData) {
        if (PatchProxy.proxy(arrayOf(filter), this, changeQuickRedirect, false, 316467).isSupported) {
            return
        }
        filter.attachmentTypes().clear()
        if (type != null) {
            filter.attachmentTypes().add(type)
        }
    }
}
