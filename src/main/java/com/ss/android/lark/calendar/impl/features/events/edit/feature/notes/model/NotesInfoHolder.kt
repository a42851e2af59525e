package com.ss.android.lark.calendar.impl.features.events.edit.feature.notes.model

import com.ss.android.lark.pb.calendarevents.NotesInfo

/** The meeting notes document of an event, as the server gave it. */
class NotesInfoHolder(val notesInfo: NotesInfo)
