package com.ss.android.lark.calendar.dependency.idependency

/**
 * The meeting notes of an event changed: the document's token, type, how it came to the event,
 * its title and link.
 */
data class NotesChangedEvent(val token: String, val docType: Int, val notesType: Int, val title: String, val url: String)
