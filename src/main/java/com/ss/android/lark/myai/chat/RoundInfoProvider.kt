/*
 * Gives the message extension a function that returns the round-info flow's value at each call,
 * not a snapshot taken at construction.
 */
package com.ss.android.lark.myai.chat

import com.bytedance.lark.pb.im.v1.AIRoundInfo

internal class RoundInfoProvider(private val extension: AiChatWindowExtension) : () -> AIRoundInfo {
    private fun getRoundInfo(): AIRoundInfo {
        return extension.aiRoundInfoFlow.value
    }

    override fun invoke() = getRoundInfo()
}
