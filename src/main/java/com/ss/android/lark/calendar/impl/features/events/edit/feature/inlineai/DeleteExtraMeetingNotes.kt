/*
 * Deletes each given note document in list order, one request at a time with a fixed pause between
 * requests, and logs any failure without stopping.
 */
package com.ss.android.lark.calendar.impl.features.events.edit.feature.inlineai

import com.ss.android.lark.calendar.impl.features.events.edit.feature.notes.model.CurrentNoteInfo
import com.ss.android.lark.calendar.impl.rustadapter.service.CalendarEventNoteService
import com.ss.android.lark.log.Log
import com.ss.android.lark.pb.calendarevents.CalendarEventForm
import com.ss.android.lark.pb.entities.DocType
import kotlinx.coroutines.delay

// 逐个删除笔记文档，每次请求后间隔 500ms；失败只记录日志。
internal suspend fun InlineAiViewModel.deleteExtraMeetingNotes(
    notesToDelete: List<CurrentNoteInfo>,
    eventForm: CalendarEventForm
) {
    notesToDelete.forEach { noteInfo ->
        val docUrl = noteInfo.getDocUrl()
        // Converts the note's doc type into the DocType the delete service takes, matching by its
        // numeric value.
        val docType = DocType.fromValue(noteInfo.getDocType().value)
        val docToken = noteInfo.getDocToken()
        val result = CalendarEventNoteService.deleteNoteDoc(
            eventForm, docUrl, docType, docToken
        )

        val error = result.error
        if (error != null) {
            Log.e("InlineAIViewModel", "InlineAIViewModel-deleteNoteDoc error, msg: ${error.displayMsg}")
        }

        // The pause runs after every note, whether it failed or not, so deleting n notes takes at
        // least n × 500 ms.
        delay(500)
    }
}
