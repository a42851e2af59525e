/*
 * Emits the notes template category id and reports to analytics whether the event is in notes.
 */
package com.ss.android.lark.calendar.impl.features.events.edit.feature.notes

import com.ss.android.lark.calendar.impl.features.events.edit.feature.notes.model.NotesState
import com.ss.android.lark.calendar.impl.framework.hitpoint.event2.CalendarEventHitPoint
import kotlin.jvm.internal.Ref

/**
 * 日程笔记Feature上报埋点
 */
class NotesFeatureReportCategory(
    private val hasLoadedTemplateCategoryId: Boolean,
    private val categoryId: Ref.LongRef,
    private val notesFeature: NotesFeature
) {
    suspend fun run() {
        if (!hasLoadedTemplateCategoryId) {
            // Writes into the shared LongRef so its holder keeps the value; a missing id becomes
            // 0.
            categoryId.element = notesFeature.templateCategoryId()?.toLong() ?: 0
        }
        notesFeature.categoryIdFlow.emit(categoryId.element)
        (notesFeature.stateHolder.currentState() as? NotesState.Loaded).also {
            // Any state other than Loaded reports false.
            CalendarEventHitPoint.reportInNotes(
                it?.isInNotes ?: false
            )
        }
    }
}
