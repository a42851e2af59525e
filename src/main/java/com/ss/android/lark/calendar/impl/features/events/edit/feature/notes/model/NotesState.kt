package com.ss.android.lark.calendar.impl.features.events.edit.feature.notes.model

/**
 * The state of the event editor's meeting notes.
 */
sealed class NotesState {
    /** The notes are loaded; whether the user is in them. */
    class Loaded(val isInNotes: Boolean) : NotesState()

    object CreateSuccess : NotesState()

    class CreateFailed(val message: String) : NotesState()
}
