/*
 * Implements InlineAISdk by logging each call and then forwarding panel, prompt and retry calls to
 * one InlineAIController built from the given parameters. Trigger requests bypass the controller:
 * they go to InlineAIRustPbWrapper.getQuickAction2 with the scenario, and results come back
 * through the passed callback. The two StateFlow fields read the controller during construction,
 * so the lazy controller is created as soon as this object is.
 */
package com.ss.android.lark.inline.ai

import com.ss.android.lark.inline.ai.api.AiPrompt
import com.ss.android.lark.inline.ai.api.InlineAIParams
import com.ss.android.lark.inline.ai.api.InlineAISdk
import com.ss.android.lark.inline.ai.api.PromptGroup2
import com.ss.android.lark.inline.ai.logic.InlineAIController
import com.ss.android.lark.inline.ai.logic.InlineAIRustPbWrapper
import com.ss.android.lark.log.Log
import kotlinx.coroutines.flow.StateFlow

class InlineAISdkImpl(val inlineAIParams: InlineAIParams) : InlineAISdk {

    /**
     * The delegated property gets a JVM getter that would also be named getController. JvmName
     * renames it so it does not clash with the explicit method below.
     */
    @get:JvmName("controllerLazy") private val controller by lazy { InlineAIController(inlineAIParams) }

    private fun getController(): InlineAIController {
        return controller
    }

    /**
     * Read once at construction, so both getters return these same flow instances on every call.
     */
    private val panelVisibleFlow: StateFlow<Boolean> = getController().panelVisibility
    private val loadingFlow: StateFlow<Boolean> = getController().loadingState


    override fun getPanelVisibility(): StateFlow<Boolean> {
        return panelVisibleFlow
    }

    override fun getLoadingState(): StateFlow<Boolean> {
        return loadingFlow
    }

    override fun triggerWithParams(triggerParamsMap: Map<String, String>?, callback: InlineAISdk.TriggerCallback) {
        val msg = "triggerParamsMap: $triggerParamsMap"
        Log.i(TAG, msg)
        // A null map is passed on unchanged.
        InlineAIRustPbWrapper.getQuickAction2(inlineAIParams.scenario, triggerParamsMap, callback)
    }

    override fun sendPrompt(prompt: AiPrompt, quickActionList: List<PromptGroup2>?) {
        val msg = "sendPrompt: $prompt"
        Log.i(TAG, msg)
        getController().sendPrompt(prompt, quickActionList)
    }

    override fun retryCurrentPrompt() {
        Log.i(TAG, "retryCurrentPrompt")
        getController().retryCurrentPrompt()
    }

    override fun showPanel(promptGroups: List<PromptGroup2>) {
        val msg = "showPanel: $promptGroups"
        Log.i(TAG, msg)
        getController().showPanel(promptGroups)
    }

    override fun hidePanel(quitType: String) {
        Log.i(TAG, "hidePanel")
        getController().hidePanel(quitType)
    }

    companion object {
        private const val TAG = "IInlineAISdkImpl"
    }
}
