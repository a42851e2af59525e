/*
 * Screens a backend stage push for the inline AI task. Pushes are dropped when the view model is
 * not in push state, when they belong to another task id, or when their stage is not newer than
 * the engine's stage. A newer stage is recorded, and refreshPushedStage runs only when the
 * over-limit check passes and no push timeout was notified.
 */
package com.ss.android.lark.calendar.impl.features.events.edit.feature.inlineai

import com.ss.android.lark.log.Log
import com.ss.android.lark.pb.calendarentities.CalendarMyAIInlineStage
import com.ss.android.lark.pb.calendarevents.MyAICalendarEventInfo

/**
 * 描述：接收后端推送
 */
internal suspend fun InlineAiViewModel.handleStagePush(
    taskId: String,
    stage: CalendarMyAIInlineStage?,
    eventInfo: MyAICalendarEventInfo?,
): Boolean {
    Log.i("InlineAIViewModel", "InlineAIViewModel-handleStagePush()... taskId = $taskId, stage = $stage")
    Log.d(
        "InlineAIViewModel", "InlineAIViewModel-handleStagePush()... " +
                "summary: ${eventInfo?.msummary}, " +
                "startTime: ${eventInfo?.mstart_time}, " +
                "endTime: ${eventInfo?.mend_time}, " +
                "rRule: ${eventInfo?.mrec_rule}, " +
                "resourceSize: ${eventInfo?.mresource_ids?.size}, " +
                "attendeeSize: ${eventInfo?.mparticipant_ids?.size}, " +
                "docUrl: ${eventInfo?.mmeeting_notes?.mdocUrl}"
    )
    // 1. 不是PUSH状态下不处理
    if (!isInPushState() ||
        // 2. 不是当前的任务不处理
        taskId != uiState.value.taskId
    ) return false
    // This runs for every push of the current task in push state, before the stage check, so it
    // also runs for pushes rejected below.
    engine.hasHandledShieldHint()
    // 只处理比当前阶段更新的推送
    if (stage == null || stage.value <= engine.currentStage || eventInfo == null) {
        return false
    }
    engine.setStage(stage.value, eventInfo)

    // The stage is already stored here, and true comes back only when the refresh runs, so false
    // doesn't mean the push was discarded.
    if (
        isOverLimit() &&
        !engine.wasNotifyPushTimeout()
    ) {
        refreshPushedStage()
        return true
    }

    return false
}
