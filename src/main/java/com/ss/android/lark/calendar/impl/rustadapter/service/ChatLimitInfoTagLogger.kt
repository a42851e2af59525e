/*
 * Reduces a possibly null chat-limit response to a tagged string that only records whether the
 * response was null.
 */
package com.ss.android.lark.calendar.impl.rustadapter.service

import com.bytedance.lark.pb.im.v1.GetChatLimitInfoResponse
import kotlin.jvm.functions.Function1

/**
 * The input type is nullable, so a missing result gives "[tag] result is null: true" rather than
 * failing.
 */
class ChatLimitInfoTagLogger(private val tag: String) : Function1<GetChatLimitInfoResponse?, String> {
    override fun invoke(response: GetChatLimitInfoResponse?): String {
        return "[$tag] result is null: ${response == null}"
    }
}
