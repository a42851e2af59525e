/*
 * Turns the result of creating a document from a template into a NotesState change on the feature:
 * CreateSuccess on success, otherwise CreateFailed carrying a message.
 */
package com.ss.android.lark.calendar.impl.features.events.edit.feature.notes

import com.bytedance.ee.bear.basesdk.api.DocApi
import com.bytedance.ee.bear.templates.dto.CustomCreateDocumentByTemplateResult
import com.ss.android.lark.calendar.impl.features.events.edit.feature.notes.model.NotesState
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.utils.UIHelper

class TemplateCreateCallback(private val feature: NotesFeature) : DocApi.CreateTemplateCallback {
    override fun onResult(result: CustomCreateDocumentByTemplateResult) {
        if (result.isSuccess) {
            feature.onNotesStateChanged(NotesState.CreateSuccess)
        } else {
            // The result's toastTip is preferred; the localized try-later text is used only when
            // it is null.
            val msg = result.toastTip ?: UIHelper.getString(R.string.Calendar_Notes_NoCreateTryLater)
            feature.onNotesStateChanged(NotesState.CreateFailed(msg))
        }
    }
}
