/*
 * Loads notes info for a linked document and, on success, turns the event's notes into bound notes
 * built from that document. run first shows a loading indicator and fetches notes info for the
 * token and type. An error or missing notes info shows a retry toast instead and leaves the
 * feature's state unchanged. Otherwise it sets the bound state, replaces the repository's current
 * notes, notifies the feature, then hides the loading indicator.
 */
package com.ss.android.lark.calendar.impl.features.events.edit.feature.notes

import com.bytedance.lark.pb.calendar.v1.NotesEventPermission
import com.bytedance.lark.pb.calendar.v1.NotesType
import com.ss.android.lark.calendar.impl.features.events.edit.feature.notes.model.NotesInfoWithPermission
import com.ss.android.lark.calendar.impl.rustadapter.service.CalendarEventNoteService
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.pb.calendarevents.GetNotesInfoResponse
import com.ss.android.lark.pb.entities.DocType

/**
 * 加载已关联文档的笔记信息，并更新笔记 UI
 * 获取日程笔记（云对象）
 */
internal class LoadDocNotes(private val docType: DocType?, private val feature: NotesFeature, private val docToken: String, private val docOwnerId: String) {
    /**
     * Returns before any UI change when docType is null, so no loading indicator appears.
     */
    suspend fun run() {
        val type = docType
        if (type == null) {
            return
        }

        feature.host().toastController().showLoading(feature.hostKey(), R.string.Calendar_G_LoadingDocs_Desc)
        val response = CalendarEventNoteService.getNotesInfo(docToken, type)

        val data: GetNotesInfoResponse? = response.data
        val noteInfo = data?.mnotes_info
        // An error and a response without mnotes_info both count as failure, so the notes type and
        // bound flag are only set once usable info exists.
        if (response.error != null || noteInfo == null) {
            feature.host().toastController().showToast(feature.hostKey(), R.string.Calendar_G_CantLinkTryAgain_Toast, R.drawable.ud_icon_more_close_outlined)
            return
        }

        // These are set before updateNotes and onNotesUpdated, so code reacting to the update
        // already sees BIND_NOTES.
        feature.notesType = NotesType.BIND_NOTES
        feature.notesRepository().setNotesBound(true)

        // 无法解析的 owner id 按 0 处理
        val ownerId = try {
            // For example, "12345" becomes 12345L, while "abc" throws and falls back to 0.
            docOwnerId.toLong()
        } catch (e: NumberFormatException) {
            0L
        }
        // 文档未返回权限时，沿用当前笔记的权限
        val permission = noteInfo.mnotes_event_permission?.let { NotesEventPermission.fromValue(it.value) }
                ?: feature.notesRepository().currentNotes()?.eventPermission()

        // 更新当前笔记信息
        feature.notesRepository().updateNotes(NotesInfoWithPermission(
                noteInfo,
                ownerId,
                0L,
                permission))
        // Listeners are notified while the loading indicator is still shown; it is hidden
        // afterwards.
        feature.onNotesUpdated()
        feature.host().toastController().hideLoading(feature.hostKey())
    }
}
