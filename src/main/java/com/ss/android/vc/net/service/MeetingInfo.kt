package com.ss.android.vc.net.service

import com.bytedance.lark.pb.basic.v1.Command
import com.ss.android.lark.pb.videoconference.v1.InMeetingInfo
import com.ss.android.lark.sdk.PushCenter
import com.ss.android.vc.common.utils.ThreadUtils
import com.ss.android.vc.entity.InMeetingData
import com.ss.android.vc.entity.VideoChatInMeetingInfo
import com.ss.android.vc.meeting.framework.manager.MeetingManager
import com.ss.android.vc.meeting.framework.meeting.MeetingInfo as Meeting

/**
 * The pushes of the meeting's info that the meeting receives (served through the net service
 * locator): from its creation on, the server's in-meeting info is handed, on the main thread, to
 * the room model of the meeting it names.
 */
class MeetingInfo {
    init {
        PushCenter.getInstance().registerPush(Command.PUSH_IN_MEETING_INFO) { data, _, _, _ ->
            val pushed = InMeetingInfo.ADAPTER.decode(data)
            val info = VideoChatInMeetingInfo().apply {
                id = pushed.id
                notesInfo = pushed.notesInfo?.let { InMeetingData.NotesInfo().apply { noteUrl = it.noteUrl } }
            }
            (MeetingManager.getInstance().getMeeting(pushed.id) as? Meeting)?.let {
                ThreadUtils.runOnUiThread { it.roomModel.updateInMeetingInfo(info) }
            }
        }
    }
}
