package com.ss.android.lark.calendar.impl.features.events.edit.feature.notes.model

import com.bytedance.lark.pb.calendar.v1.NotesEventPermission
import com.ss.android.lark.pb.calendarevents.NotesInfo

/** A meeting notes document with its owner, cover colour and what the attendees may do with it. */
class NotesInfoWithPermission(val notesInfo: NotesInfo, val ownerId: Long, val coverColor: Long, val permission: NotesEventPermission?)
