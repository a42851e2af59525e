package com.norriren.arch.jack

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * A view model that holds one immutable state. setState replaces it with what the reducer
 * returns; withState reads it; a JackView subscribes to its changes.
 * Reducer and reader lambdas get the state both as receiver and as their argument.
 */
abstract class PanelWrapper<S : JackState> : ViewModel() {
    private val mutableState: MutableStateFlow<S> by lazy { MutableStateFlow(defaultState()) }
    private val lock = Any()

    /** The state before any setState. */
    protected abstract fun defaultState(): S

    val stateFlow: StateFlow<S>
        get() = mutableState

    fun setState(reducer: S.(S) -> S) {
        synchronized(lock) {
            val current = mutableState.value
            mutableState.value = current.reducer(current)
        }
    }

    fun withState(block: S.(S) -> Unit) {
        val current = mutableState.value
        current.block(current)
    }
}
