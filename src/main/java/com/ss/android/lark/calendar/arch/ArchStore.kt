package com.ss.android.lark.calendar.arch

import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * A store of one screen state of type [S] that takes the view's actions of type [A] and sends it
 * one-off events of type [E].
 */
abstract class ArchStore<S, E, A> {
    abstract val state: StateFlow<S>?

    abstract val event: SharedFlow<E>?

    abstract fun dispatch(action: A)
}
