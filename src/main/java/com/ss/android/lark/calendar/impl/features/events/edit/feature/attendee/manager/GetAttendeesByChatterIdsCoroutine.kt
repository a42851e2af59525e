/*
 * Packages one lookup of attendees by a list of chatter ids as a callable object; invoking it
 * returns the whole awaited SDK response, not only its data.
 */
package com.ss.android.lark.calendar.impl.features.events.edit.feature.attendee.manager

import com.bytedance.lark.pb.calendar.v1.GetAttendeesByChatterIdsResponse
import com.ss.android.lark.calendar.impl.rustadapter.service.CalendarRustService
import com.ss.android.lark.sdk.SdkSender

class GetAttendeesByChatterIdsCoroutine(private val chatterIds: ArrayList<String>) {

    suspend operator fun invoke(): SdkSender.SdkResponse<GetAttendeesByChatterIdsResponse> {
        return CalendarRustService.instance.getAttendeesByChatterIds(chatterIds).await()
    }
}
