package com.ss.android.vc

import com.ss.android.vc.lark.message.meeting.chatcell.VideoChatContent

/** Turns the server's content of meeting messages into the app's. */
class VideoChatContentService {
    /** A meeting message's content; null when it names no meeting. */
    fun parseContent(pbContent: com.bytedance.lark.pb.basic.v1.Content?): VideoChatContent? {
        if (pbContent?.meeting_id == null) return null
        return VideoChatContent(pbContent.meeting_id, pbContent.topic)
    }
}
