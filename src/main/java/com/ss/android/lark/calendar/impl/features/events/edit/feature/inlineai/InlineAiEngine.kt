package com.ss.android.lark.calendar.impl.features.events.edit.feature.inlineai

import com.ss.android.lark.pb.calendarevents.MyAICalendarEventInfo

/**
 * How far MyAI has got with the event it puts together: the last stage pushed and the event then.
 */
class InlineAiEngine {
    var currentStage: Int = 0
        private set

    var eventInfo: MyAICalendarEventInfo? = null
        private set

    private var shieldHintHandled = false
    private var pushTimeoutNotified = false

    fun setStage(stage: Int, info: MyAICalendarEventInfo) {
        currentStage = stage
        eventInfo = info
    }

    /** The hint that MyAI is working has been taken care of. */
    fun hasHandledShieldHint() {
        shieldHintHandled = true
    }

    fun wasNotifyPushTimeout(): Boolean = pushTimeoutNotified

    fun notifyPushTimeout() {
        pushTimeoutNotified = true
    }
}
