/*
 * Drives the event editor's MyAI panel as an ArchStore: dispatch turns each panel action into a
 * state change or a coroutine in the given scope, and the state flow carries every change to the
 * panel. openPanel sets eventContext, then asks for quick actions, which become the prompts of
 * status 2. requestAiResponse marks a new task active, shows status 3, sends the prompt with the
 * event's id and times off the main thread, and applies the answer only if that task is still
 * active. Stop and the close actions clear the active task, so late answers are dropped.
 */
package com.ss.android.lark.calendar.impl.features.events.edit.feature.inlineai

import com.bytedance.lark.pb.basic.v1.Command
import com.norriren.framework.callback.Entity.ErrorResult
import com.ss.android.lark.calendar.arch.ArchStore
import com.ss.android.lark.calendar.impl.features.events.edit.feature.inlineai.InlineAIContract.AiUiAction
import com.ss.android.lark.calendar.impl.features.events.edit.feature.inlineai.InlineAIContract.AiUiEvent
import com.ss.android.lark.calendar.impl.features.events.edit.feature.inlineai.InlineAIContract.AiUiState
import com.ss.android.lark.calendar.impl.features.events.edit.feature.inlineai.entity.EventContext
import com.ss.android.lark.calendar.impl.features.events.edit.feature.inlineai.entity.Feedback
import com.ss.android.lark.calendar.impl.features.events.edit.feature.inlineai.entity.InlineAITask
import com.ss.android.lark.calendar.impl.features.events.edit.feature.inlineai.entity.InlineAiOperation
import com.ss.android.lark.calendar.impl.features.events.edit.feature.inlineai.entity.PromptAction
import com.ss.android.lark.calendar.impl.features.events.edit.feature.inlineai.entity.toChoice
import com.ss.android.lark.inline.ai.api.InlineAISdk
import com.ss.android.lark.inline.ai.api.ScenarioType
import com.ss.android.lark.inline.ai.api.ui.Prompt
import com.ss.android.lark.inline.ai.api.ui.TextResultContentList
import com.ss.android.lark.inline.ai.logic.InlineAIRustPbWrapper
import com.ss.android.lark.log.Log
import com.ss.android.lark.pb.calendarentities.CalendarMyAIInlineStage
import com.ss.android.lark.pb.calendarevents.CreateMyAIEventTaskRequest
import com.ss.android.lark.pb.calendarevents.CreateMyAIEventTaskResponse
import com.ss.android.lark.pb.office_ai_inline.QuickAction
import com.ss.android.lark.sdk.SdkSender
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The event editor's MyAI: the user's prompts and texts go to the server, which answers with the
 * event it put together, stage by stage; the panel shows the answer. The editor's event goes in
 * [eventContext].
 */
class InlineAiViewModel(private val scope: CoroutineScope, private val userId: String) : ArchStore<AiUiState, AiUiEvent, AiUiAction>() {
    /**
     * Every change replaces the whole AiUiState, either through copy or as a fresh instance.
     */
    private val mutableState = MutableStateFlow(AiUiState())
    /**
     * With room for 16 buffered events, an emitter does not suspend while collectors lag behind.
     */
    private val events = MutableSharedFlow<AiUiEvent>(extraBufferCapacity = 16)

    val uiState: StateFlow<AiUiState>
        get() = mutableState

    /**
     * uiState and state are the same flow, read-only. The controller collects state.
     */
    override val state: StateFlow<AiUiState>
        get() = mutableState

    override val event: SharedFlow<AiUiEvent>
        get() = events

    val engine: InlineAiEngine = InlineAiEngineProvider()

    var eventContext = EventContext()

    /**
     * The task whose answer may still be applied. requestAiResponse sets it, and Stop and
     * discardCurrent set it to null.
     */
    private var activeTaskId: Any? = null

    override fun dispatch(action: AiUiAction) {
        when (action) {
            is AiUiAction.SendClick -> scope.launch { sendText(action.text) }
            is AiUiAction.PromptClick -> scope.launch {
                dispatchPromptAction(InlineAITask.create(userId, PromptAction.GroupedPrompt(0, action.prompt), InlineAiOperation.PromptText(action.prompt.getText()), eventContext.copy(), eventContext.copy()))
            }
            is AiUiAction.TextChange -> mutableState.value = mutableState.value.copy(input = action.text)
            is AiUiAction.FeedbackClick -> mutableState.value = mutableState.value.copy(feedback = Feedback(true, toChoice(action.like)))
            // The task is cleared first, so an answer still in flight is thrown away. The panel
            // then shows status 4 with its content as it stands.
            AiUiAction.Stop -> {
                activeTaskId = null
                mutableState.value = mutableState.value.copy(status = 4)
            }
            // All three closing actions end the same way: the running task is forgotten and the
            // state resets to status 7.
            AiUiAction.Dismiss, AiUiAction.ClosePanel, AiUiAction.PanelClosed -> discardCurrent()
            else -> Log.i(TAG, "action $action")
        }
    }

    /**
     * Opens the panel for the editor's event ([context]) with the prompts that the server offers
     * the calendar for it (its quick actions); a refusal shows its message instead.
     */
    fun openPanel(context: EventContext) {
        eventContext = context
        // The answer arrives by callback, possibly after openPanel has returned. Either branch
        // replaces the whole state, dropping any earlier content, task id or feedback.
        InlineAIRustPbWrapper.getQuickAction2(ScenarioType.Calendar, getTriggerParamsMap(), object : InlineAISdk.TriggerCallback {
            override fun onSuccess(quickActions: List<QuickAction>) {
                // Each quick action becomes a prompt built from its mid and mname. An empty list
                // gives status 2 with no prompts.
                mutableState.value = AiUiState(status = 2, prompts = quickActions.map { Prompt("", it.mid, it.mid, null, 0, it.mname, null, false) })
            }

            override fun onError(error: Throwable) {
                // A failure still shows status 2, with no prompts. The tip is the ErrorResult's
                // display message when there is one, otherwise the exception's message, which may
                // be null.
                mutableState.value = AiUiState(status = 2, tips = (error as? ErrorResult)?.displayMsg ?: error.message)
            }
        })
    }

    /** Asks MyAI to put the event together from [prompt]; the answer replaces what is shown. */
    suspend fun requestAiResponse(prompt: String, isNeedChange: Boolean) {
        // The new task's id both tags the request and marks this call as the active one.
        val taskId = InlineAITask.create(userId, PromptAction.NoPromptAction, InlineAiOperation.PromptText(prompt), eventContext, eventContext).taskId
        activeTaskId = taskId
        // Status 3 clears old content and tips. isInPushState is true until an answer, a stop or a
        // close moves the status on.
        mutableState.value = mutableState.value.copy(status = 3, taskId = taskId, content = null, tips = null)
        val builder = CreateMyAIEventTaskRequest.Builder().task_id(taskId).prompt(prompt)
            .event_id(eventContext.eventId).start_time(eventContext.startTime).end_time(eventContext.endTime)
        // The SDK call blocks, so it runs on the IO dispatcher, and the function resumes on the
        // caller's dispatcher afterwards.
        val response = withContext(Dispatchers.IO) {
            SdkSender.syncSendMayError(Command.CREATE_MY_AI_EVENT_TASK, builder) { CreateMyAIEventTaskResponse.ADAPTER.decode(it) }
        }
        // If Stop, a close or a newer request replaced the task while waiting, the state is left
        // alone. For example, A starts, then B starts, then A returns: activeTaskId is B's, so A's
        // answer ends here.
        if (activeTaskId != taskId) return
        val data = response.data
        // No data counts as an error: status 4, with the display message, else the debug message,
        // else no tip.
        if (data == null) {
            mutableState.value = mutableState.value.copy(status = 4, tips = response.error?.displayMsg ?: response.error?.debugMsg)
            return
        }
        // The stage is pushed only when both the stage and the event info came back.
        if (data.mevent_info != null && data.mstage != null) {
            handleStagePush(taskId, data.mstage, data.mevent_info)
        }
        // (an answer without text keeps what its stage showed)
        mutableState.value = mutableState.value.copy(status = if (isNeedChange) 5 else 4, content = data.mcontent ?: mutableState.value.content)
    }

    /** Keeps only the meeting rooms that the event still has. */
    suspend fun checkResourceIds(contextInfo: EventContext) {
        // A meeting room is kept only if its key matches an attendee's calendar id. For example,
        // attendees {a, b} and rooms {a, r} leave only a. The context's map is replaced, not
        // changed in place.
        val calendarIds = contextInfo.attendees.map { it.attendeeCalendarId }.toSet()
        contextInfo.resourceMap = contextInfo.resourceMap.filterKeys { it in calendarIds }
    }

    /** The text that the user's input asks MyAI. */
    suspend fun fetchUserQueryContent(text: String): String = text.trim()

    fun isInPushState(): Boolean = mutableState.value.status == 3

    /** MyAI has put the whole event together. */
    fun isOverLimit(): Boolean = engine.currentStage >= CalendarMyAIInlineStage.STAGE_DONE.value

    fun refreshPushedStage() {
        // With no event info from the engine yet, the content stays as it was.
        val info = engine.eventInfo
        mutableState.value = mutableState.value.copy(status = 4, content = info?.msummary ?: mutableState.value.content)
    }

    fun onTextResult(text: TextResultContentList) {
        // The text is sent as a new request without the lock, so it ends at status 4. The display
        // content is used before the name, and an empty prompt is sent when both are null.
        scope.launch { requestAiResponse(text.displayContent ?: text.displayName ?: "", isNeedChange = false) }
    }

    fun discardCurrent() {
        activeTaskId = null
        // A fresh state drops all content, prompts and feedback. The controller renders status 7
        // by clearing the panel.
        mutableState.value = AiUiState(status = 7)
    }

    /**
     * The event id comes from eventContext, which openPanel sets just before it asks.
     */
    fun getTriggerParamsMap(): Map<String, String> = mapOf("scene" to "calendar_event_edit", "event_id" to eventContext.eventId)

    companion object {
        private const val TAG = "InlineAIViewModel"
    }
}
