package com.ss.android.lark.calendar.impl.features.events.edit.feature.inlineai

import com.ss.android.lark.calendar.impl.features.events.edit.feature.inlineai.entity.Feedback
import com.ss.android.lark.inline.ai.api.ui.FeedbackInfo
import com.ss.android.lark.inline.ai.api.ui.Operate
import com.ss.android.lark.inline.ai.api.ui.Prompt

/**
 * What the event editor's MyAI panel shows, what the user does in it and what the view model
 * tells it once.
 */
object InlineAIContract {
    /**
     * The panel's state. status: 0 closed, 1 waiting for the first answer, 2 showing prompts,
     * 3 writing, 4 done, 5 and 6 an answer shown with the editor locked, 7 cleared.
     */
    data class AiUiState(
        val status: Int = 0,
        val taskId: String = "",
        val content: String? = null,
        val prompts: List<Prompt>? = null,
        val operates: List<Operate>? = null,
        val input: String? = null,
        val tips: String? = null,
        val feedback: Feedback? = null,
        val history: String? = null,
        val conversationId: String? = null,
        val dragBar: Boolean = true,
        val maskType: String? = null,
        val lock: Boolean = false
    )

    sealed class AiUiEvent {
        class Render(val state: AiUiState) : AiUiEvent()

        class Invoke(val payload: String, val params: String?, val extra: String?) : AiUiEvent()

        class Reset(val payload: String) : AiUiEvent()
    }

    sealed class AiUiAction {
        object Dismiss : AiUiAction()
        object PanelClosed : AiUiAction()
        object Stop : AiUiAction()
        object ClosePanel : AiUiAction()
        class TextChange(val text: String) : AiUiAction()
        class SendClick(val text: Any) : AiUiAction()
        class KeyboardChange(val show: Boolean) : AiUiAction()
        class PromptClick(val prompt: Prompt) : AiUiAction()
        class OperateClick(val operate: Operate) : AiUiAction()
        class FeedbackClick(val like: Boolean, val feedback: FeedbackInfo?) : AiUiAction()
        class HistoryClick(val isNext: Boolean) : AiUiAction()
    }
}
