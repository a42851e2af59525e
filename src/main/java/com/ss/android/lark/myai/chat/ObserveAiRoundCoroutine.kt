package com.ss.android.lark.myai.chat

/** Syncs the quick actions with each new round of the chat, while the controller lives. */
internal class ObserveAiRoundCoroutine(
    private val aiChatContext: MyAiChatContext,
    private val controller: MyAIQuickActionsController
) : suspend () -> Unit {
    override suspend fun invoke() = controller.collectRoundInfo(aiChatContext)
}
