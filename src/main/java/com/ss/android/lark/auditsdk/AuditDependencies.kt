package com.ss.android.lark.auditsdk

import com.ss.android.lark.utils.ApiUtils

/** The audit events' dependency on the IM, as the service loader serves it. */
class AuditDependencies private constructor() {
    /** The chat's kind; UNKNOWN while no IM serves the dependency or the chat isn't known. */
    fun getChatTypeByChatId(chatId: String): IAuditModuleDependency.ChatType =
        ApiUtils.getApi(IAuditModuleDependency::class.java)?.getChatTypeByChatId(chatId)
            ?: IAuditModuleDependency.ChatType.UNKNOWN

    companion object {
        private val instance = AuditDependencies()

        @JvmStatic
        fun getInstance(): AuditDependencies = instance
    }
}
