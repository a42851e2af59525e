/*
 * Applies one attachment type chosen on a capsule to an AttachmentTypeFilter, so the filter's type
 * list holds either that single type or nothing.
 */
package com.ss.android.lark.search.redesign.capsule.helper

import com.bytedance.lark.pb.basic.v1.Message
import com.ss.android.lark.search.redesign.filter.AttachmentTypeFilter

/**
 * 将胶囊选中文件类型信息同步至搜索条件
 *
 * @see Message.MessageAttachmentType 文件类型枚举
 */
class AttachmentTypeSetter(private val type: Message.MessageAttachmentType?) : Function1<AttachmentTypeFilter, Unit> {
    override fun invoke(filter: AttachmentTypeFilter) {
        // Clearing before adding keeps the earlier choices from building up, so the list ends with
        // zero or one entry.
        filter.getAttachmentTypes().clear()
        // A null type adds nothing, which leaves the list empty after the clear above.
        type?.run(filter.getAttachmentTypes()::add)
    }
}
