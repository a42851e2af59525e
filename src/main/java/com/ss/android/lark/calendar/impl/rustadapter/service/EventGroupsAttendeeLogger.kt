/*
 * Summarises a group attendee response by two counts: plain group members and encrypted group
 * members.
 */
package com.ss.android.lark.calendar.impl.rustadapter.service

import com.bytedance.lark.pb.calendar.v1.PullEventGroupsSimpleAttendeeListResponse
import kotlin.jvm.functions.Function1

object EventGroupsAttendeeLogger : Function1<PullEventGroupsSimpleAttendeeListResponse, String> {
    override fun invoke(response: PullEventGroupsSimpleAttendeeListResponse): String {
        // The encrypted member count appears under the label extraMemberSize, not under its field
        // name.
        return "group size: ${response.group_members.size}; extraMemberSize: ${response.encrypted_group_members.size}"
    }
}
