package com.ss.android.vc.module.inmeeting.controlpanel.repo

import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

/**
 * The control panel's state, shared by its buttons: the audio state, the breakout room button,
 * the notes buttons, and the clicks the panel's owner acts on. Observers get the latest value and
 * every later one.
 */
class PanelRepo {
    /** A kind of state the panel holds. */
    sealed class DataSource<T> {
        object Audio : DataSource<PanelData2>()
        object BreakRoom : DataSource<BreakRoomEvent>()
        object Notes : DataSource<PanelRepoUpdate>()
    }

    private val audio: BehaviorSubject<PanelData2> = BehaviorSubject.create()
    private val breakRoom: BehaviorSubject<BreakRoomEvent> = BehaviorSubject.create()
    private val notes: BehaviorSubject<PanelRepoUpdate> = BehaviorSubject.create()
    private val toggleEvents: Subject<PanelToggleEvent> = PublishSubject.create()
    private val breakRoomClicks: Subject<BreakRoomEvent> = PublishSubject.create()

    @Suppress("UNCHECKED_CAST")
    private fun <T> subject(source: DataSource<T>): BehaviorSubject<T> = when (source) {
        DataSource.Audio -> audio
        DataSource.BreakRoom -> breakRoom
        DataSource.Notes -> notes
    } as BehaviorSubject<T>

    fun <T> observe(source: DataSource<T>, observer: (T?) -> Unit): Disposable = subject(source).subscribe { observer(it) }

    fun update(data: PanelData2) = audio.onNext(data)

    fun update(data: PanelRepoUpdate) = notes.onNext(data)

    fun update(data: BreakRoomEvent) = breakRoom.onNext(data)

    fun <T> current(source: DataSource<T>): T? = subject(source).value

    fun postToggleEvent(event: PanelToggleEvent) = toggleEvents.onNext(event)

    fun postBreakRoomEvent(event: BreakRoomEvent) = breakRoomClicks.onNext(event)

    fun observeToggleEvents(observer: (PanelToggleEvent) -> Unit): Disposable = toggleEvents.subscribe { observer(it) }

    fun observeBreakRoomClicks(observer: (BreakRoomEvent) -> Unit): Disposable = breakRoomClicks.subscribe { observer(it) }
}
