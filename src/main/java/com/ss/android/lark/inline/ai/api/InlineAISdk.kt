package com.ss.android.lark.inline.ai.api

import kotlinx.coroutines.flow.StateFlow

/** Runs inline AI prompts for a page that draws its own panel. */
interface InlineAISdk {
    fun getPanelVisibility(): StateFlow<Boolean>

    fun getLoadingState(): StateFlow<Boolean>

    /** Fetches the quick actions that the given trigger params offer. */
    fun triggerWithParams(triggerParamsMap: Map<String, String>?, callback: TriggerCallback)

    fun sendPrompt(prompt: AiPrompt, quickActionList: List<PromptGroup2>?)

    fun retryCurrentPrompt()

    fun showPanel(promptGroups: List<PromptGroup2>)

    fun hidePanel(quitType: String)

    interface TriggerCallback : InlineAIApi.QuickActionsCallback
}
