package com.ss.android.lark.calendar.impl.features.events.detail.notes.model

import com.norriren.framework.callback.Entity.ErrorResult
import com.ss.android.lark.calendar.impl.features.events.edit.feature.notes.model.NotesInfoHolder

/**
 * The meeting notes of an event instance: loaded (with whether the user is in them), or the
 * error that loading them gave.
 */
sealed class EventDetailNoteState {
    class EventDetailNoteError(val error: ErrorResult) : EventDetailNoteState()

    class EventDetailNoteSuccess(val params: NoteRequestParams, val notesInfo: NotesInfoHolder?, val isInNotes: Boolean) : EventDetailNoteState()
}
