/*
 * Wraps three Rust SDK commands on an event's meeting notes as suspend functions. Each one builds
 * its request, switches to Dispatchers.IO with withContext, sends it with
 * SdkSender.syncSendMayError, and decodes the reply with the response type's Wire adapter. The
 * SdkResponse goes back to the caller unchanged, and these methods neither log nor retry.
 */
package com.ss.android.lark.calendar.impl.rustadapter.service

import com.bytedance.lark.pb.basic.v1.Command
import com.ss.android.lark.pb.calendarevents.CalendarEventForm
import com.ss.android.lark.pb.calendarevents.DeleteNotesDocRequest
import com.ss.android.lark.pb.calendarevents.DeleteNotesDocResponse
import com.ss.android.lark.pb.calendarevents.GetNotesInfoRequest
import com.ss.android.lark.pb.calendarevents.GetNotesInfoResponse
import com.ss.android.lark.pb.calendarevents.UpdateEventNotesRequest
import com.ss.android.lark.pb.calendarevents.UpdateEventNotesResponse
import com.ss.android.lark.pb.entities.DocType
import com.ss.android.lark.sdk.SdkSender
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The server's requests on the meeting notes of events, sent through the Rust SDK on the IO
 * threads.
 */
object CalendarEventNoteService {
    /**
     * Callers can call this from the main thread, because the whole body, building the request
     * included, runs on the IO dispatcher. Only the caller's coroutine is suspended while the
     * blocking send runs.
     */
    suspend fun getNotesInfo(token: String, type: DocType): SdkSender.SdkResponse<GetNotesInfoResponse> = withContext(Dispatchers.IO) {
        val builder = GetNotesInfoRequest.Builder().token(token).doc_type(type)
        SdkSender.syncSendMayError(Command.GET_NOTES_INFO, builder) { GetNotesInfoResponse.ADAPTER.decode(it) }
    }

    /** Links the document to the event as its meeting notes (or unlinks it, for an empty token). */
    suspend fun updateEventNote(eventForm: CalendarEventForm, token: String, type: DocType, ownerId: Long): SdkSender.SdkResponse<UpdateEventNotesResponse> = withContext(Dispatchers.IO) {
        val builder = UpdateEventNotesRequest.Builder().event_form(eventForm).token(token).doc_type(type).owner_id(ownerId)
        SdkSender.syncSendMayError(Command.UPDATE_EVENT_NOTES, builder) { UpdateEventNotesResponse.ADAPTER.decode(it) }
    }

    suspend fun deleteNoteDoc(eventForm: CalendarEventForm, docUrl: String, type: DocType?, token: String): SdkSender.SdkResponse<DeleteNotesDocResponse> = withContext(Dispatchers.IO) {
        // A null doc type is sent as UNKNOWN_DOC_TYPE, so the request always carries a type. The
        // URL and token pass through unchecked.
        val builder = DeleteNotesDocRequest.Builder().event_form(eventForm).doc_url(docUrl).doc_type(type ?: DocType.UNKNOWN_DOC_TYPE).token(token)
        SdkSender.syncSendMayError(Command.DELETE_NOTES_DOC, builder) { DeleteNotesDocResponse.ADAPTER.decode(it) }
    }
}
