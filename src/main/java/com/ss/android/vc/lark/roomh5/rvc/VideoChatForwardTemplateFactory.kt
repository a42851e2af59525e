/*
 * Opens the system share sheet with a meeting's URL as plain text, launched from the app context.
 */
package com.ss.android.vc.lark.roomh5.rvc

import android.content.Intent
import com.ss.android.lark.pb.videochat.ShareVideoChatRequest
import com.ss.android.vc.dependency.AppContextProvider
import com.ss.android.vc.meeting.framework.manager.MeetingManager
import com.ss.android.vc.meeting.framework.meeting.MeetingInfo

/** Shares a meeting: its link, through the chooser of share targets. */
object VideoChatForwardTemplateFactory {
    @JvmStatic
    fun openShareTemplate(
        meetingId: String?,
        chatId: String?,
        shareFrom: ShareVideoChatRequest.ShareFrom?,
        requestCode: Int,
        title: String?,
        extra: Map<String, String>?
    ) {
        // Nothing opens if no meeting has this id, if the meeting is not a MeetingInfo, or if it
        // has no video chat or URL.
        val meeting = MeetingManager.getInstance().getMeeting(meetingId) as? MeetingInfo ?: return
        val url = meeting.getVideoChat()?.getMeetingUrl() ?: return
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, url)
        // NEW_TASK is needed because the chooser starts from the application context rather than
        // an activity.
        val chooser = Intent.createChooser(send, title).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        AppContextProvider.getAppContext().startActivity(chooser)
    }
}
