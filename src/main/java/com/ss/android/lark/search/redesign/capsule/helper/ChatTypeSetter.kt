/*
 * Writes the single chat type chosen on a capsule, fixed at construction, into a ChatTypeFilter
 * when invoked as a function of that filter.
 */
package com.ss.android.lark.search.redesign.capsule.helper

import com.bytedance.lark.pb.search.v2.UniversalFilters
import com.ss.android.lark.search.redesign.filter.ChatTypeFilter

/**
 * 将胶囊选中的群聊状态信息同步至搜索条件
 */
class ChatTypeSetter(private val type: UniversalFilters.MessageFilter.ChatType) : Function1<ChatTypeFilter, Unit> {
    override fun invoke(filter: ChatTypeFilter) {
        filter.setChatType(type)
    }
}
