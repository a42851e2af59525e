package com.ss.android.lark.myai.export.model

import com.bytedance.lark.pb.im.v1.AIRoundInfo
import com.ss.android.lark.pb.office_ai.QuickAction

/** The state of the quick actions offered after an AI answer, for one conversation round. */
abstract class QuickActionBatch(open val roundInfo: AIRoundInfo?) {
    /** The quick actions offered: none unless loaded. */
    open val quickActions: List<QuickAction> get() = emptyList()

    /** Nothing asked for yet. */
    object Idle : QuickActionBatch(null)

    /** No quick actions. */
    object Empty : QuickActionBatch(null)

    /** The round is still being answered. */
    object Responding : QuickActionBatch(null)

    /** Quick actions are being fetched for the round. */
    class Loading(override val roundInfo: AIRoundInfo?) : QuickActionBatch(roundInfo)

    /** Quick actions are asked for, for the round. */
    class Request(override val roundInfo: AIRoundInfo?) : QuickActionBatch(roundInfo)

    /** The round's quick actions, as of the given version. */
    class Loaded(
        override val roundInfo: AIRoundInfo?,
        override val quickActions: List<QuickAction>,
        val version: Long = 0L
    ) : QuickActionBatch(roundInfo)

    /** Another message came in the round. */
    class OtherMessageCreatedInRound(override val roundInfo: AIRoundInfo?) : QuickActionBatch(roundInfo)

    /** The round's quick actions were shown. */
    class QuickActionsCreated(override val roundInfo: AIRoundInfo?) : QuickActionBatch(roundInfo)

    /** The bot answered in the round. */
    class BotMessageCreated(override val roundInfo: AIRoundInfo?) : QuickActionBatch(roundInfo)

    companion object {
        @JvmStatic
        val RESPONDING: QuickActionBatch get() = Responding
    }
}
