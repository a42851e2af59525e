package com.ss.android.vc.meeting.module.myai

import com.ss.android.vc.entity.response.VcMyAIActionDataEntity
import com.ss.android.vc.service.registry.ServiceRegistry

/** An AI action may run only for a meeting that this app is in. */
object MyAiActionChecker {
    @JvmStatic
    fun preCheck(data: VcMyAIActionDataEntity): Boolean = ServiceRegistry.findMeeting(data.meetingId) != null
}
