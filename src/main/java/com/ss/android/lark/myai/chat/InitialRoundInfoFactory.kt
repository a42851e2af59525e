/*
 * Supplies the starting round-info flow: a round with zero chat, session and trace ids, -1 for
 * position, row and round ids, and UNKNOWN status, so the message filter doesn't intercept.
 */
package com.ss.android.lark.myai.chat

import com.bytedance.lark.pb.im.v1.AIRoundInfo

import kotlinx.coroutines.flow.MutableStateFlow

/**
 *    轮次状态，这个值始终可能被更新
 */
internal object InitialRoundInfoFactory : () -> MutableStateFlow<AIRoundInfo> {
    override fun invoke(): MutableStateFlow<AIRoundInfo> {
        val roundInfo = AIRoundInfo.Builder()
            .chatId(0L)
            .sessionId(0L)
            .position(-1L)
            .rowId(-1)
            .roundId(-1)
            .status(AIRoundInfo.Status.UNKNOWN)
            .roundTraceId(0L)
            .build()
        return MutableStateFlow(roundInfo)
    }
}
