/*
 * Loads the note information for the event instance being edited and feeds it into the notes
 * feature. run asks CalendarInstanceService for the instance's related info and wraps any
 * notes_info in a NotesInfoHolder. It publishes the in-notes flag only when the call returned no
 * error. It then stores the note, posts an error or success state, and finally triggers a notes
 * refresh.
 */
package com.ss.android.lark.calendar.impl.features.events.edit.feature.notes

import com.ss.android.lark.calendar.impl.features.events.detail.notes.model.EventDetailNoteState.EventDetailNoteError
import com.ss.android.lark.calendar.impl.features.events.detail.notes.model.EventDetailNoteState.EventDetailNoteSuccess
import com.ss.android.lark.calendar.impl.features.events.detail.notes.model.NoteRequestParams
import com.ss.android.lark.calendar.impl.features.events.edit.feature.notes.model.NotesInfoHolder
import com.ss.android.lark.calendar.impl.rustadapter.doentity.CalendarEvent
import com.ss.android.lark.calendar.impl.rustadapter.service.CalendarInstanceService

/**
 * 获取日程笔记相关信息
 */
class NotesFeatureLoadInfo(
    private val originalEvent: CalendarEvent,
    private val originalInstanceStartTime: Long,
    private val notesFeature: NotesFeature
) {
    suspend fun run() {
        // A null calendar id or key is sent as an empty string, so the request is still made.
        val sdkResponse = CalendarInstanceService.getInstanceRelatedInfo(
            originalEvent.calendarId ?: "",
            originalEvent.key ?: "",
            originalEvent.originalTime,
            originalInstanceStartTime
        )
        val response = sdkResponse.response
        val notesInfoHolder = response?.notes_info?.let {
            NotesInfoHolder(it)
        }
        // On error the in-notes flow is not emitted, so its collectors keep the previous value.
        if (sdkResponse.error == null) {
            notesFeature.dataCenter().notesStore().inNotesFlow().emit(
                response?.in_notes_fg == true
            )
        }
        // The note is set even on error, and is null when the response or its notes_info is
        // missing.
        notesFeature.notesRepository().setCurrentNote(notesInfoHolder)
        // A non-null error always wins; the success state and its request params are built only
        // when error is null.
        notesFeature.notesRepository().postState(
            sdkResponse.error?.let { errorResult ->
                EventDetailNoteError(
                    errorResult
                )
            } ?: EventDetailNoteSuccess(
                NoteRequestParams(
                    originalEvent.calendarId ?: "",
                    originalEvent.key ?: "",
                    originalEvent.originalTime,
                    originalInstanceStartTime,
                    originalEvent.serverId ?: ""
                ),
                notesInfoHolder,
                response?.in_notes_fg == true
            )
        )
        // The refresh runs last, after the repository already holds the new note and state.
        notesFeature.refreshNotes()
    }
}
