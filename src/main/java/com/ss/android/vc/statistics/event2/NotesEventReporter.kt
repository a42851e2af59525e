/*
 * Reports meeting notes events. The chat comes from the given meeting service, so a null service
 * sends the fields without meeting params.
 */
package com.ss.android.vc.statistics.event2

import com.ss.android.vc.meeting.module.mvptemp.MeetingService
import com.ss.android.vc.statistics.event.VCStatistics
import org.json.JSONObject

/** The meeting notes' actions. */
object NotesEventReporter {
    /**
     * Shared by all four reporters: the event name and fields vary, but the chat lookup does not.
     */
    private fun send(event: String, meetingService: MeetingService?, json: JSONObject) =
        VCStatistics.sendEvent(event, json, meetingService?.getVideoChat())

    @JvmStatic
    fun trackTemplateSelected(meetingService: MeetingService?, templateToken: String?) =
        send("vc_meeting_notes_template_select", meetingService, JSONObject().put("template_token", templateToken))

    /**
     * The URL is sent as given; a null URL leaves notes_url out.
     */
    @JvmStatic
    fun trackNotesInfo(meetingService: MeetingService?, encryptedNoteUrl: String?, supported: Boolean) =
        send("vc_meeting_notes_info", meetingService, JSONObject().put("notes_url", encryptedNoteUrl).put("is_supported", supported))

    @JvmStatic
    fun trackNotesAction(meetingService: MeetingService?, action: String) =
        send("vc_meeting_notes_action", meetingService, JSONObject().put("action_name", action))

    @JvmStatic
    fun trackNotesOpen(meetingService: MeetingService?, encryptedNoteUrl: String?, source: String?) =
        send("vc_meeting_notes_open", meetingService, JSONObject().put("notes_url", encryptedNoteUrl).put("from_source", source))
}
