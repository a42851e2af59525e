/*
 * Re-fetches notes info for the current note's document and replaces the repository's notes with
 * it, then notifies the feature. Owner id, cover color and event permission are copied from the
 * current note, not from the response. A response with an error is ignored.
 */
package com.ss.android.lark.calendar.impl.features.events.edit.feature.notes

import com.ss.android.lark.calendar.impl.features.events.edit.feature.notes.model.CurrentNoteInfo
import com.ss.android.lark.calendar.impl.features.events.edit.feature.notes.model.NotesInfoWithPermission
import com.ss.android.lark.calendar.impl.rustadapter.service.CalendarEventNoteService
import com.ss.android.lark.pb.calendarevents.GetNotesInfoResponse
import com.ss.android.lark.pb.entities.DocType

/**
 * 刷新日程笔记
 */
internal class RefreshNotes(private val currentNoteInfo: CurrentNoteInfo, private val feature: NotesFeature) {
    suspend fun run() {
        val token = currentNoteInfo.docToken()
        // An unrecognised doc type value maps to UNKNOWN_DOC_TYPE instead of null, so the request
        // is still sent.
        val type = DocType.fromValue(currentNoteInfo.docType().value) ?: DocType.UNKNOWN_DOC_TYPE

        val response = CalendarEventNoteService.getNotesInfo(token, type)
        if (response.error == null) {
            val docOwnerId = currentNoteInfo.docOwnerId()
            val coverColor = currentNoteInfo.coverColor()
            val data: GetNotesInfoResponse? = response.data
            // Without mnotes_info in the response, updateNotes receives null, and onNotesUpdated
            // is still called.
            feature.notesRepository().updateNotes(data?.mnotes_info?.let { NotesInfoWithPermission(it, docOwnerId, coverColor, currentNoteInfo.eventPermission()) })
            feature.onNotesUpdated()
        }
    }
}
