/*
 * Summarises a subscribe response by the owner ID of the calendar it returns.
 */
package com.ss.android.lark.calendar.impl.rustadapter.service

import com.bytedance.lark.pb.calendar.v1.SubscribeCalendarResponse
import kotlin.jvm.functions.Function1

object SubscribeCalendarOwnerLogger : Function1<SubscribeCalendarResponse, String> {
    override fun invoke(response: SubscribeCalendarResponse): String {
        // Through the safe call, a null calendar yields "calendarOwner: null".
        return "calendarOwner: ${response.calendar?.calendar_owner_id}"
    }
}
