/*
 * Describes a notification-box response by its box type, and accepts a null response.
 */
package com.ss.android.lark.calendar.impl.rustadapter.service

import com.bytedance.lark.pb.calendar.v1.JudgeNotificationBoxTypeResponse
import kotlin.jvm.functions.Function1

object NotificationBoxTypeLogger : Function1<JudgeNotificationBoxTypeResponse?, String> {
    override fun invoke(response: JudgeNotificationBoxTypeResponse?): String {
        // When the response is null, the safe call prints "box_type null" instead of failing.
        return "box_type ${response?.box_type}"
    }
}
