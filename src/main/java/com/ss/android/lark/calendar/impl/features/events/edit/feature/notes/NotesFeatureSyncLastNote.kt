/*
 * Sends the previous note's token, type and owner id for the given event form to the note service
 * in one suspending update call.
 */
package com.ss.android.lark.calendar.impl.features.events.edit.feature.notes

import com.ss.android.lark.calendar.impl.rustadapter.service.CalendarEventNoteService
import com.ss.android.lark.pb.calendarevents.CalendarEventForm
import com.ss.android.lark.pb.entities.DocType

/**
 * 将上次的笔记信息提交给笔记服务
 */
class NotesFeatureSyncLastNote(
    private val eventForm: CalendarEventForm,
    private val lastNoteToken: String,
    private val lastNoteType: DocType,
    private val lastOwnerId: Long
) {
    suspend fun run() {
        // The result is not used, and any exception propagates to the caller.
        CalendarEventNoteService.updateEventNote(
            eventForm,
            lastNoteToken,
            lastNoteType,
            lastOwnerId
        )
    }
}
