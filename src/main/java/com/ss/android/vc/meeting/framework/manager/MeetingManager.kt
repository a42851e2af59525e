package com.ss.android.vc.meeting.framework.manager

import com.ss.android.lark.passport_api.IPassportApi
import com.ss.android.lark.utils.ApiUtils
import com.ss.android.vc.common.log.VCLogHelper
import com.ss.android.vc.dependency.DependencyHolder
import com.ss.android.vc.entity.Participant
import com.ss.android.vc.entity.VideoChat
import com.ss.android.vc.entity.VideoChatConfig
import com.ss.android.vc.entity.request.StartByteviewHeartbeatEntityRequest
import com.ss.android.vc.entity.response.ParticipantListEntity
import com.ss.android.vc.meeting.framework.meeting.DisplayMode
import com.ss.android.vc.meeting.framework.meeting.Meeting
import com.ss.android.vc.meeting.framework.meeting.MeetingInfo
import com.ss.android.vc.meeting.module.mvptemp.MeetingService
import com.ss.android.vc.meeting.utils.ParticipantUtil
import com.ss.android.vc.net.call.GetParticipantListCall
import com.ss.android.vc.net.call.StartHeartbeatCall
import com.ss.android.vc.net.request.NetCallback
import com.ss.android.vc.net.request.NetError
import java.util.concurrent.ConcurrentHashMap

/** The meetings of this process by id, and the one the user is in now. */
class MeetingManager private constructor() {
    companion object {
        private const val TAG = "MeetingManager"
        private val INSTANCE = MeetingManager()

        @JvmStatic
        fun getInstance(): MeetingManager = INSTANCE
    }

    /**
     * Joins the meeting of the video chat: it is kept (as the current meeting) with its meeting
     * service and the local participant, its RTC room is joined, the server is kept informed by the meeting's heartbeat, and
     * the participants the server lists fill the meeting. Without the server's timings the
     * heartbeat keeps its own defaults (every 15 s, expiring after 60 s).
     */
    fun joinMeeting(videoChat: VideoChat, config: VideoChatConfig?): MeetingInfo {
        val meetingId = videoChat.id
        getMeeting(meetingId)?.let { return it as MeetingInfo }
        val info = MeetingInfo(meetingId, videoChat)
        // The local participant is the signed-in user on this device until the server lists it.
        val userId = ApiUtils.getApi(IPassportApi::class.java).userId
        val deviceId = DependencyHolder.getDeviceId()
        ParticipantUtil.setLocalUser(userId, deviceId)
        info.participantManager.setSelfParticipant(Participant().also {
            it.id = userId
            it.deviceId = deviceId
        })
        val service = MeetingService(info)
        addMeeting(info)
        service.byteRtc.prepare()
        val timings = config ?: VideoChatConfig().apply {
            callHeartbeatCycle = 15
            callHeartbeatExpireTime = 60
            meetingHeartbeatCycle = 15
            meetingHeartbeatExpireTime = 60
        }
        StartHeartbeatCall(videoChat, timings, StartByteviewHeartbeatEntityRequest.ServiceType.VC).start()
        GetParticipantListCall { it.meetingId(meetingId) }.start(object : NetCallback<ParticipantListEntity> {
            override fun onSuccess(data: ParticipantListEntity) {
                synchronized(info.participantManager) {
                    info.participantManager.participants.clear()
                    info.participantManager.participants.addAll(data.participants)
                    ParticipantUtil.findLocalParticipant(data.participants)?.let { info.participantManager.setSelfParticipant(it) }
                }
            }

            override fun onError(error: NetError) {
                VCLogHelper.error(TAG, "[joinMeeting]", "participants of $meetingId: ${error.message}")
            }
        })
        return info
    }

    private val meetings = ConcurrentHashMap<String, Meeting>()

    @Volatile
    private var currentMeetingId: String? = null

    /** Keeps a meeting; the one added last becomes the current meeting. */
    fun addMeeting(meeting: Meeting) {
        val id = meeting.getMeetingId() ?: return
        meetings[id] = meeting
        currentMeetingId = id
    }

    fun removeMeeting(meetingId: String?) {
        if (meetingId == null) return
        meetings.remove(meetingId)
        if (currentMeetingId == meetingId) currentMeetingId = null
    }

    fun getMeeting(meetingId: String?): Meeting? = meetingId?.let { meetings[it] }

    fun getCurrentMeeting(): Meeting? = currentMeetingId?.let { meetings[it] }

    /** Whether the current meeting shows in the floating window (or in the fast entry as well). */
    fun isFloatWindowShowing(includeFastEntry: Boolean): Boolean {
        val mode = (getCurrentMeeting() as? MeetingInfo)?.getDisplayMode() ?: return false
        return mode == DisplayMode.WINDOW || (includeFastEntry && mode == DisplayMode.FAST_ENTRY)
    }
}
