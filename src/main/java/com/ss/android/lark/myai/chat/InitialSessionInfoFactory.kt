/*
 * Supplies the starting session-info flow for AiChatWindowExtension, seeded with an AISessionInfo
 * that has no fields set.
 */
package com.ss.android.lark.myai.chat

import com.bytedance.lark.pb.im.v1.AISessionInfo

import kotlinx.coroutines.flow.MutableStateFlow

internal object InitialSessionInfoFactory : () -> MutableStateFlow<AISessionInfo> {
    override fun invoke(): MutableStateFlow<AISessionInfo> {
        val sessionInfo = AISessionInfo.Builder()
            .build()
        return MutableStateFlow(sessionInfo)
    }
}
