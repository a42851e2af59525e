package com.ss.android.vc.myai.action

import com.ss.android.vc.common.log.VCLogHelper
import com.ss.android.vc.entity.response.VcMyAIActionDataEntity
import com.ss.android.vc.meeting.framework.meeting.MeetingInfo

/** The handlers of the AI's client actions, by action value; an unknown action is skipped. */
class ActionTypeMapper() {
    /** Does one client action in a meeting. */
    interface ActionHandler {
        fun shouldSkip(meeting: MeetingInfo): Boolean

        fun handle(meeting: MeetingInfo, data: VcMyAIActionDataEntity)
    }

    private val handlers = HashMap<String, ActionHandler>()

    fun getHandler(type: String): ActionHandler = handlers[type] ?: object : ActionHandler {
        override fun shouldSkip(meeting: MeetingInfo): Boolean {
            VCLogHelper.logInfoFiltered("VcMyAi_ActionTypeMapper", "[getHandler]", "no handler for action $type")
            return true
        }

        override fun handle(meeting: MeetingInfo, data: VcMyAIActionDataEntity) {
        }
    }
}
