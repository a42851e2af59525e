package com.ss.android.lark.calendar.impl.features.events.detail.notes.model

/** The event instance whose meeting notes were asked for. */
data class NoteRequestParams(
    val calendarId: String,
    val key: String,
    val originalTime: Long,
    val instanceStartTime: Long,
    val serverId: String
)
