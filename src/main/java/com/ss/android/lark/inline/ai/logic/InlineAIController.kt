/*
 * Drives the inline AI for a page that draws its own panel. Calls go to one InlineAIViewModel, and
 * two StateFlows derived from its state tell the page whether the panel is open and whether an
 * answer is loading.
 */
package com.ss.android.lark.inline.ai.logic

import com.ss.android.lark.inline.ai.api.AiPrompt
import com.ss.android.lark.inline.ai.api.InlineAIParams
import com.ss.android.lark.inline.ai.api.PromptGroup2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/** Runs the inline AI's tasks for a page that draws its own panel, through InlineAIViewModel. */
class InlineAIController(inlineAIParams: InlineAIParams) {
    /**
     * init() runs at construction, so the view model is ready before any method here is called.
     */
    private val viewModel = InlineAIViewModel(inlineAIParams).also { it.init() }
    /**
     * Eager sharing in this scope keeps both flows collecting from construction on. Their value is
     * therefore current even before anyone observes them, and starts as false.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Unconfined)

    /** Whether the panel is open. */
    val panelVisibility: StateFlow<Boolean> = viewModel.stateFlow
        .map { it.status != InlineAIStatus.Init && it.status != InlineAIStatus.Closed }
        .stateIn(scope, SharingStarted.Eagerly, false)

    /** Whether an answer is on its way. */
    val loadingState: StateFlow<Boolean> = viewModel.stateFlow
        .map { it.status == InlineAIStatus.PrepareWaiting || it.status == InlineAIStatus.Writing }
        .stateIn(scope, SharingStarted.Eagerly, false)

    fun sendPrompt(prompt: AiPrompt, quickActionList: List<PromptGroup2>?) {
        // A null list skips the prompt-group update, and the task starts either way.
        quickActionList?.let { viewModel.updatePromptGroups(it) }
        viewModel.startNewTask(prompt, null, true)
    }

    fun retryCurrentPrompt() = viewModel.retryCurrentTask()

    fun showPanel(promptGroups: List<PromptGroup2>) = viewModel.showPanel(promptGroups)

    fun hidePanel(quitType: String) = viewModel.hidePanel()
}
