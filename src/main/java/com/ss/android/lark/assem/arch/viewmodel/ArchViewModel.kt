package com.ss.android.lark.assem.arch.viewmodel

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * A view model that holds one immutable state: [setState] replaces it with the reducer's copy,
 * [withState] reads it, and [stateFlow] tells observers of each new state.
 */
abstract class ArchViewModel<S> : ViewModel() {
    private val mutableState: MutableStateFlow<S> by lazy { MutableStateFlow(defaultState()) }

    val stateFlow: StateFlow<S>
        get() = mutableState

    abstract fun defaultState(): S

    fun setState(reducer: S.() -> S) {
        synchronized(this) {
            mutableState.value = mutableState.value.reducer()
        }
    }

    fun withState(block: (S) -> Unit) {
        block(mutableState.value)
    }
}
