/*
 * Returns the string form of an unsubscribe response's code, which is the same output
 * UnsubscribeCalendarCodeLogger gives for any response.
 */
package com.ss.android.lark.calendar.impl.rustadapter.service

import com.bytedance.lark.pb.calendar.v1.UnsubscribeCalendarResponse
import kotlin.jvm.functions.Function1

object UnsubscribeCalendarResultLogger : Function1<UnsubscribeCalendarResponse, String> {
    override fun invoke(response: UnsubscribeCalendarResponse): String {
        return response.code.toString()
    }

}
