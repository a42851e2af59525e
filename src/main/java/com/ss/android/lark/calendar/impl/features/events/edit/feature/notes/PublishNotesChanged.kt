/*
 * Builds one NotesChangedEvent from the current note and emits it on feature.notesEvents; run
 * suspends for as long as emit does.
 */
package com.ss.android.lark.calendar.impl.features.events.edit.feature.notes

import com.ss.android.lark.calendar.dependency.idependency.NotesChangedEvent
import com.ss.android.lark.calendar.impl.features.events.edit.feature.notes.model.CurrentNoteInfo

internal class PublishNotesChanged(private val feature: NotesFeature, private val currentNoteInfo: CurrentNoteInfo) {
    suspend fun run() {
        // The notes type value is narrowed with toInt to match the event's field.
        feature.notesEvents.emit(NotesChangedEvent(
                currentNoteInfo.notesToken(),
                currentNoteInfo.docType().value,
                currentNoteInfo.notesTypeValue().toInt(),
                currentNoteInfo.notesTitle(),
                currentNoteInfo.notesUrl()
        ))
    }
}
