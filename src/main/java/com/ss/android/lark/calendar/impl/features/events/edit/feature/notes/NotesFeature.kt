package com.ss.android.lark.calendar.impl.features.events.edit.feature.notes

import com.bytedance.lark.pb.calendar.v1.NotesType
import com.ss.android.lark.calendar.dependency.idependency.NotesChangedEvent
import com.ss.android.lark.calendar.impl.features.events.detail.notes.model.EventDetailNoteState
import com.ss.android.lark.calendar.impl.features.events.edit.feature.notes.model.CurrentNoteInfo
import com.ss.android.lark.calendar.impl.features.events.edit.feature.notes.model.NotesInfoHolder
import com.ss.android.lark.calendar.impl.features.events.edit.feature.notes.model.NotesInfoWithPermission
import com.ss.android.lark.calendar.impl.features.events.edit.feature.notes.model.NotesState
import com.ss.android.lark.pb.entities.DocType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The meeting notes of the event being edited: the document it has, its state, and the events
 * that tell the editor of changes. [host] shows the feature's toasts under [hostKey].
 */
class NotesFeature(private val host: Host, private val hostKey: String, private val scope: CoroutineScope) {
    /** The page that the feature works in. */
    interface Host {
        fun toastController(): ToastController
    }

    /** Shows the feature's loading and toasts, each under the key of the feature that shows it. */
    interface ToastController {
        fun showLoading(key: String, textRes: Int)

        fun hideLoading(key: String)

        fun showToast(key: String, textRes: Int, iconRes: Int)
    }

    /** The meeting notes document of the event, and the state of loading it. */
    class NotesRepository {
        private var current: CurrentNoteInfo? = null
        private var holder: NotesInfoHolder? = null
        private val state = MutableStateFlow<EventDetailNoteState?>(null)
        var isNotesBound = false
            private set

        val noteState: StateFlow<EventDetailNoteState?>
            get() = state

        fun setNotesBound(bound: Boolean) {
            isNotesBound = bound
        }

        fun currentNotes(): CurrentNoteInfo? = current

        fun setCurrentNote(notes: NotesInfoHolder?) {
            holder = notes
            current = notes?.let { toCurrent(it.notesInfo, 0, 0, it.notesInfo.mnotes_event_permission) }
        }

        fun updateNotes(notes: NotesInfoWithPermission?) {
            current = notes?.let { toCurrent(it.notesInfo, it.ownerId, it.coverColor, it.permission) }
        }

        fun postState(newState: EventDetailNoteState) {
            state.value = newState
        }

        private fun toCurrent(info: com.ss.android.lark.pb.calendarevents.NotesInfo, ownerId: Long, cover: Long, permission: com.bytedance.lark.pb.calendar.v1.NotesEventPermission?): CurrentNoteInfo {
            return CurrentNoteInfo(info.mtoken ?: "", info.mdoc_type ?: DocType.UNKNOWN_DOC_TYPE, info.mtitle ?: "", info.murl ?: "",
                ownerId, cover, if (isNotesBound) NotesType.BIND_NOTES else NotesType.CREATE_NOTES, permission)
        }
    }

    /** Where the feature's data is kept. */
    class DataCenter {
        private val store = NotesStore()

        fun notesStore(): NotesStore = store
    }

    /** Whether the user is in the event's meeting notes. */
    class NotesStore {
        private val inNotes = MutableSharedFlow<Boolean>(replay = 1)

        fun inNotesFlow(): MutableSharedFlow<Boolean> = inNotes
    }

    /** The feature's last state. */
    class StateHolder {
        var state: NotesState? = null

        fun currentState(): NotesState? = state
    }

    var notesType: NotesType = NotesType.UNKNOWN_NOTES_TYPE

    val categoryIdFlow = MutableSharedFlow<Long>(replay = 1)

    val notesEvents = MutableSharedFlow<NotesChangedEvent>(replay = 1)

    val stateHolder = StateHolder()

    private val repository = NotesRepository()
    private val dataCenter = DataCenter()

    fun host(): Host = host

    fun hostKey(): String = hostKey

    fun notesRepository(): NotesRepository = repository

    fun dataCenter(): DataCenter = dataCenter

    /** The category of the templates that new meeting notes are made from; none is chosen. */
    fun templateCategoryId(): String? = null

    /** The event's document changed: the editor is told of it. */
    fun onNotesUpdated() {
        val current = repository.currentNotes() ?: return
        scope.launch { PublishNotesChanged(this@NotesFeature, current).run() }
    }

    /** Loads the event's document again. */
    fun refreshNotes() {
        val current = repository.currentNotes() ?: return
        scope.launch { RefreshNotes(current, this@NotesFeature).run() }
    }

    fun onNotesStateChanged(state: NotesState) {
        stateHolder.state = state
    }
}
