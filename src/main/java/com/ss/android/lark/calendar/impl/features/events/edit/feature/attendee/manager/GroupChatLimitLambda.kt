/*
 * Fetches chat limit info for a group with a fixed caller label, returning the whole SDK response
 * rather than only its data.
 */
package com.ss.android.lark.calendar.impl.features.events.edit.feature.attendee.manager

import com.bytedance.lark.pb.im.v1.GetChatLimitInfoResponse
import com.ss.android.lark.calendar.impl.rustadapter.service.CalendarRustService
import com.ss.android.lark.sdk.SdkSender.SdkResponse

internal suspend fun groupChatLimitLambda(groupId: String): SdkResponse<GetChatLimitInfoResponse> =
    CalendarRustService
        .getChatLimitInfo(groupId, "AttendeeViewModel")
        .await()
