/*
 * Tests the event editor's meeting-notes actions, calling each runnable or callback directly
 * inside runBlocking. host records every loading, hide and toast call into shown, so a test can
 * check the order of UI feedback. SDK handlers for notes info, event-notes updates and document
 * deletion are registered per test and removed in @After. Results are read from the feature's
 * repository, state holder and replayed flows, and from ShadowLog output for EventBus and AppLog.
 */
package com.ss.android.lark.calendar

import android.os.Looper
import com.bytedance.ee.bear.templates.dto.CustomCreateDocumentByTemplateResult
import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.calendar.v1.NotesType
import com.bytedance.lark.sdk.Sdk
import com.ss.android.lark.calendar.impl.features.events.edit.feature.inlineai.InlineAiViewModel
import com.ss.android.lark.calendar.impl.features.events.edit.feature.inlineai.deleteExtraMeetingNotes
import com.ss.android.lark.calendar.impl.features.events.edit.feature.notes.LoadDocNotes
import com.ss.android.lark.calendar.impl.features.events.edit.feature.notes.NotesFeature
import com.ss.android.lark.calendar.impl.features.events.edit.feature.notes.NotesFeatureReportCategory
import com.ss.android.lark.calendar.impl.features.events.edit.feature.notes.NotesFeatureShareNote
import com.ss.android.lark.calendar.impl.features.events.edit.feature.notes.NotesFeatureSyncLastNote
import com.ss.android.lark.calendar.impl.features.events.edit.feature.notes.NotesFeatureUndoLastNote
import com.ss.android.lark.calendar.impl.features.events.edit.feature.notes.TemplateCreateCallback
import com.ss.android.lark.calendar.impl.features.events.edit.feature.notes.model.CurrentNoteInfo
import com.ss.android.lark.calendar.impl.features.events.edit.feature.notes.model.NotesState
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.pb.calendarevents.CalendarEventForm
import com.ss.android.lark.pb.calendarevents.DeleteNotesDocRequest
import com.ss.android.lark.pb.calendarevents.DeleteNotesDocResponse
import com.ss.android.lark.pb.calendarevents.GetNotesInfoResponse
import com.ss.android.lark.pb.calendarevents.NotesInfo
import com.ss.android.lark.pb.calendarevents.UpdateEventNotesRequest
import com.ss.android.lark.pb.calendarevents.UpdateEventNotesResponse
import com.ss.android.lark.pb.entities.DocType
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/** The event editor's meeting-notes actions that no first-commit line starts (no caller: run directly), on the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class MeetingNotesActionsTest {
    /**
     * Allows appends from other threads while the test iterates the list.
     */
    private val shown = CopyOnWriteArrayList<String>()
    /**
     * Each call hands out a new ToastController, but all of them write to the same shown list;
     * keys and icons are dropped, and toasts keep only the text resource id.
     */
    private val host = object : NotesFeature.Host {
        override fun toastController() = object : NotesFeature.ToastController {
            override fun showLoading(key: String, textRes: Int) { shown += "loading" }
            override fun hideLoading(key: String) { shown += "hidden" }
            override fun showToast(key: String, textRes: Int, iconRes: Int) { shown += "toast $textRes" }
        }
    }

    @After
    fun stop() = listOf(Command.GET_NOTES_INFO, Command.UPDATE_EVENT_NOTES, Command.DELETE_NOTES_DOC).forEach { Sdk.getInstance().unregisterHandler(it) }

    /**
     * A bound DOCX note whose URL is built from the token; only token and owner vary between
     * callers.
     */
    private fun note(token: String, owner: Long) = CurrentNoteInfo(token, DocType.DOCX, "Notes", "https://localhost/$token", owner, 0, NotesType.BIND_NOTES, null)

    @Test
    fun aLinkedDocumentIsBoundOnlyOnceTheServerKnowsIt() = runBlocking {
        val feature = NotesFeature(host, "edit", this)
        // No GET_NOTES_INFO handler is registered yet, so the load fails: loading, then the
        // can't-link toast with no "hidden" entry, and notesType stays UNKNOWN_NOTES_TYPE.
        LoadDocNotes(DocType.DOCX, feature, "doc2", "owner").run()
        assertEquals(listOf("loading", "toast ${R.string.Calendar_G_CantLinkTryAgain_Toast}"), shown)
        assertEquals(NotesType.UNKNOWN_NOTES_TYPE, feature.notesType)

        Sdk.getInstance().registerHandler(Command.GET_NOTES_INFO) {
            GetNotesInfoResponse.Builder().notes_info(NotesInfo.Builder().token("doc2").doc_type(DocType.DOCX).title("Plan").url("u2").build()).build().encode()
        }
        // With the handler answering for "doc2", the same call now binds the note and hides the
        // loading indicator.
        LoadDocNotes(DocType.DOCX, feature, "doc2", "owner").run()
        assertEquals(NotesType.BIND_NOTES, feature.notesType)
        assertEquals("hidden", shown.last())
        // An owner id that is no number counts as 0.
        assertEquals(0L, feature.notesRepository().currentNotes()!!.ownerId)
        // Lets the coroutine launched on this runBlocking scope emit before replayCache is read;
        // the single replayed entry carries the server's title "Plan", not the note's.
        yield()
        assertEquals("Plan", feature.notesEvents.replayCache.single().title)
    }

    @Test
    fun savedNotesAreWrittenToTheEventAndSharedOnTheBus() = runBlocking {
        val updates = CopyOnWriteArrayList<UpdateEventNotesRequest>()
        Sdk.getInstance().registerHandler(Command.UPDATE_EVENT_NOTES) {
            updates += UpdateEventNotesRequest.ADAPTER.decode(it)
            UpdateEventNotesResponse.Builder().build().encode()
        }
        val form = CalendarEventForm.Builder().build()
        // Each action sends one UPDATE_EVENT_NOTES request, in call order; the expected
        // "token/owner" pairs match the arguments, e.g. "doc0/5".
        NotesFeatureShareNote(form, note("doc1", 7), DocType.DOCX).run()
        NotesFeatureSyncLastNote(form, "doc0", DocType.DOC, 5).run()
        NotesFeatureUndoLastNote(form, "doc9", DocType.DOC, 6).run()
        assertEquals(listOf("doc1/7", "doc0/5", "doc9/6"), updates.map { "${it.mtoken}/${it.mowner_id}" })
        // Runs the work posted to the main looper, so the EventBus log entry for the push flow is
        // written before it is searched.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ShadowLog.getLogsForTag("EventBus").any { it.msg.endsWith("framework.event.CalendarPushFlows") })
    }

    @Test
    fun templateResultsAndTheReportedCategoryFollowTheFeaturesState() = runBlocking {
        val feature = NotesFeature(host, "edit", this)
        // A result with both flags false and null values moves the state to CreateFailed, carrying
        // the try-later string.
        TemplateCreateCallback(feature).onResult(CustomCreateDocumentByTemplateResult(false, false, null, null))
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.Calendar_Notes_NoCreateTryLater),
            (feature.stateHolder.currentState() as NotesState.CreateFailed).message)

        // A category that isn't loaded yet is the template's, and there is none: 0.
        feature.onNotesStateChanged(NotesState.Loaded(true))
        // The 9 held in the ref does not reach the flow; the single replayed value is 0.
        NotesFeatureReportCategory(false, Ref.LongRef().apply { element = 9 }, feature).run()
        assertEquals(0L, feature.categoryIdFlow.replayCache.single())
        // The AppLog event must carry in_notes true, matching the Loaded(true) state set above.
        assertTrue(ShadowLog.getLogsForTag("AppLog").any { it.msg.contains("cal_event_notes") && it.msg.contains("\"in_notes\":true") })
    }

    @Test
    fun extraNotesAreDeletedOneByOneEvenAfterAFailure() = runBlocking {
        val asked = CopyOnWriteArrayList<String>()
        Sdk.getInstance().registerHandler(Command.DELETE_NOTES_DOC) {
            val token = DeleteNotesDocRequest.ADAPTER.decode(it).mtoken
            asked += token
            // Deleting "doc1" fails on purpose, so the test can show that "doc2" is still
            // requested.
            if (token == "doc1") throw IllegalStateException("no such document")
            DeleteNotesDocResponse.Builder().build().encode()
        }
        // Checked right after this call, so both delete requests must already have been made, in
        // list order, including the one after the failure.
        InlineAiViewModel(this, "1322").deleteExtraMeetingNotes(listOf(note("doc1", 1), note("doc2", 1)), CalendarEventForm.Builder().build())
        assertEquals(listOf("doc1", "doc2"), asked)
    }
}
