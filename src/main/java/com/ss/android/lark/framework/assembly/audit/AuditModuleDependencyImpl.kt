package com.ss.android.lark.framework.assembly.audit

import com.ss.android.lark.auditsdk.IAuditModuleDependency
import com.ss.android.lark.biz.im.api.IIMApi
import com.ss.android.lark.utils.ApiUtils

/**
 * What the audit events need of the IM (the service table's IAuditModuleDependency): a chat's
 * kind, from the IM's chat lookup.
 */
class AuditModuleDependencyImpl : IAuditModuleDependency {
    override fun getChatTypeByChatId(chatId: String): IAuditModuleDependency.ChatType {
        val chat = ApiUtils.getApi(IIMApi::class.java).getChatById(chatId)
        return when {
            chat == null -> IAuditModuleDependency.ChatType.UNKNOWN
            chat.isP2PChat -> IAuditModuleDependency.ChatType.P2P
            chat.isGroup -> IAuditModuleDependency.ChatType.GROUP
            else -> IAuditModuleDependency.ChatType.UNKNOWN
        }
    }
}
