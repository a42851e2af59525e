package com.ss.android.vc.net.service

import com.ss.android.lark.passport_api.IPassportApi
import com.ss.android.lark.utils.ApiUtils
import com.ss.android.vc.meeting.framework.meeting.MeetingInfo

/** The users of one meeting: the local user's role, and the other side of a call. */
class VideoChatUserService(private val meetingInfo: MeetingInfo?) {
    companion object {
        /** The local user (the logged-in account), from the cache or the passport. */
        @JvmStatic
        fun getCurrentUser(): VideoChatUser? {
            val id = getCurrentUserId() ?: return null
            return UserInfoService.getCachedUser(id)
                ?: VideoChatUser(id, 0, ApiUtils.getApi(IPassportApi::class.java)?.userName, null)
        }

        @JvmStatic
        fun getCurrentUserId(): String? = ApiUtils.getApi(IPassportApi::class.java)?.userId
    }

    /** The other side of a one-to-one call. */
    fun getSingleRemoteUser(): VideoChatUser? = meetingInfo?.getMeetingData()?.getSingleRemoteUser()

    fun getCurrentUserRole(): VideoChatUserRole {
        val chat = meetingInfo?.getVideoChat() ?: return VideoChatUserRole.UNKNOWN
        if (chat.getType() != com.ss.android.vc.entity.VideoChat.Type.CALL) return VideoChatUserRole.MULTI
        val self = getCurrentUserId()
        return if (self != null && self == chat.getHostId()) VideoChatUserRole.SINGLE_CALLER else VideoChatUserRole.SINGLE_CALLEE
    }
}
