package com.ss.android.lark.calendar.impl.features.events.edit.feature.notes.model

import com.bytedance.lark.pb.calendar.v1.NotesEventPermission
import com.bytedance.lark.pb.calendar.v1.NotesType
import com.ss.android.lark.pb.entities.DocType

/**
 * The meeting notes document that an event has now: its token, type, title, link, owner, cover
 * colour, how it came to the event and what the attendees may do with it. Callers read it under
 * several names.
 */
class CurrentNoteInfo(
    val token: String,
    private val type: DocType,
    private val title: String,
    private val url: String,
    val ownerId: Long,
    private val cover: Long,
    private val notesType: NotesType,
    private val permission: NotesEventPermission?
) {
    fun notesToken(): String = token

    fun docToken(): String = token

    fun getDocToken(): String = token

    fun docType(): DocType = type

    fun getDocType(): DocType = type

    fun notesTitle(): String = title

    fun notesUrl(): String = url

    fun getDocUrl(): String = url

    fun docOwnerId(): Long = ownerId

    fun coverColor(): Long = cover

    fun notesTypeValue(): Int = notesType.value

    fun eventPermission(): NotesEventPermission? = permission
}
