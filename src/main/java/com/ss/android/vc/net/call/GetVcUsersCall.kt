/*
 * Asks the server for several users' details by id, and maps each returned user into a
 * VideoChatUser, the type UserInfoService caches.
 */
package com.ss.android.vc.net.call

import com.bytedance.lark.pb.basic.v1.Command
import com.ss.android.vc.net.base.RustBizCall

/** Gets users' info (names, avatars) by id, for a meeting. */
class GetVcUsersCall(builder: com.ss.android.lark.pb.videochat.GetVcUsersRequest.Builder.() -> Unit) :
    RustBizCall<com.ss.android.lark.pb.videochat.GetVcUsersRequest.Builder, com.ss.android.lark.pb.videochat.GetVcUsersResponse, List<com.ss.android.vc.net.service.VideoChatUser>>(
        Command.GET_VC_USERS, builder) {
    /**
     * A null response or null user list gives null; otherwise the list keeps the server's order
     * and count.
     */
    override fun convertMessage(response: com.ss.android.lark.pb.videochat.GetVcUsersResponse?): List<com.ss.android.vc.net.service.VideoChatUser>? =
        response?.users?.map {
            // A missing user type becomes 0; the other name is set after construction.
            com.ss.android.vc.net.service.VideoChatUser(it.id, it.type ?: 0, it.name, it.avatarKey).apply { anotherName = it.anotherName }
        }

    companion object {
        @JvmStatic
        fun create(meetingId: String?, userIds: List<String>): GetVcUsersCall = GetVcUsersCall {
            this.meetingId = meetingId
            // Copied into a new mutable list, so the builder never holds the caller's list.
            this.userIds = userIds.toMutableList()
        }
    }
}
