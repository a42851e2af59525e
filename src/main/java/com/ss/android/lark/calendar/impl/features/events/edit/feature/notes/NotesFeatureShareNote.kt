/*
 * Submits the original note's token, type and owner id for the event form to the note service,
 * then posts a CalendarPushFlows event carrying that token through the EventBus.
 */
package com.ss.android.lark.calendar.impl.features.events.edit.feature.notes

import com.bytedance.ee.larkwebview.util.TaskDispatcher
import com.ss.android.eventbus.EventBus
import com.ss.android.lark.calendar.impl.features.events.edit.feature.notes.model.CurrentNoteInfo
import com.ss.android.lark.calendar.impl.framework.event.CalendarPushFlows
import com.ss.android.lark.calendar.impl.rustadapter.service.CalendarEventNoteService
import com.ss.android.lark.pb.calendarevents.CalendarEventForm
import com.ss.android.lark.pb.entities.DocType

/**
 * 提交原笔记信息后，通过 EventBus 发出该笔记 token
 */
class NotesFeatureShareNote(
    private val originalEventForm: CalendarEventForm,
    private val originalNoteInfo: CurrentNoteInfo,
    private val docType: DocType
) {
    suspend fun run() {
        // This suspending call finishes before the event is posted; if it throws, nothing is
        // posted.
        CalendarEventNoteService.updateEventNote(
            originalEventForm,
            originalNoteInfo.token,
            docType,
            originalNoteInfo.ownerId
        )
        // The trigger runs as a Runnable posted to TaskDispatcher, not on the calling coroutine.
        TaskDispatcher.getInstance()
            .post(Runnable {
                EventBus.getDefault().trigger(CalendarPushFlows(originalNoteInfo.token))
            })
    }
}
