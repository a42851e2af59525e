/*
 * Reduces an unsubscribe response to the string form of its code field alone, with no label and no
 * other fields.
 */
package com.ss.android.lark.calendar.impl.rustadapter.service

import com.bytedance.lark.pb.calendar.v1.UnsubscribeCalendarResponse
import kotlin.jvm.functions.Function1

object UnsubscribeCalendarCodeLogger : Function1<UnsubscribeCalendarResponse, String> {
    override fun invoke(response: UnsubscribeCalendarResponse): String {
        return response.code.toString()
    }
}
