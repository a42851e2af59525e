/*
 * Ignores the emitted round info and asks the shared message extension to refresh with false, so
 * every round change triggers a refresh.
 */
package com.ss.android.lark.myai.chat

import com.bytedance.lark.pb.im.v1.AIRoundInfo

import kotlinx.coroutines.flow.FlowCollector

internal class RoundInfoCollector(private val extension: AiChatWindowExtension) : FlowCollector<AIRoundInfo?> {
    override suspend fun emit(value: AIRoundInfo?) {
        extension.getOrCreateMessageExtension().refresh(false)
    }
}
