package com.norriren.arch.jack

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlin.reflect.KProperty1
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

    /**
     * Runs the action with the state now and again each time one of the given properties
     * changes, for as long as this view model lives.
     */
    fun selectSubscribe(vararg properties: KProperty1<S, *>, action: S.() -> Unit) {
        viewModelScope.launch {
            stateFlow.map { state -> state to properties.map { it.get(state) } }
                .distinctUntilChanged { old, new -> old.second == new.second }
                .collect { it.first.action() }
        }
    }
}
