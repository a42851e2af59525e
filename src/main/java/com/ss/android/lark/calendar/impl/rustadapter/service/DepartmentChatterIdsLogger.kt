/*
 * Summarises a department chatter-ID response by the sizes of its three collections, joined with
 * commas into one string, with no element contents.
 */
package com.ss.android.lark.calendar.impl.rustadapter.service

import com.bytedance.lark.pb.calendar.v1.PullDepartmentChatterIDsResponse
import kotlin.jvm.functions.Function1

object DepartmentChatterIdsLogger : Function1<PullDepartmentChatterIDsResponse, String> {
    override fun invoke(response: PullDepartmentChatterIDsResponse): String {
        // Each part reads a collection's size directly, so an empty collection shows as 0.
        return "chat_chatter_ids: ${response.chat_chatter_ids.size}, " +
                "chatter_calendar_id_map: ${response.chatter_calendar_id_map.size}, " +
                "limit_exceeded_department_ids: ${response.limit_exceeded_department_ids.size}"
    }
}
