package com.ss.android.lark.calendar.impl.framework.mvi

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * A view model of one state of type [STATE]. The view dispatches [ACTION]s; the view model emits
 * intents of type [INTENT], which reduce the state one after the other, on the main thread.
 * One-off UI events go through [uiEventPipe].
 */
abstract class MviViewModel<STATE, ACTION, INTENT> : ViewModel() {
    private val intents = Channel<INTENT>(Channel.UNLIMITED)

    private val state: MutableStateFlow<STATE> by lazy { MutableStateFlow(createStateInitialValue()) }

    val uiState: StateFlow<STATE>
        get() = state

    val curUiStateValue: STATE
        get() = state.value

    val uiEventPipe = MutableSharedFlow<Any>(extraBufferCapacity = 64)

    val uiEvent: SharedFlow<Any>
        get() = uiEventPipe

    init {
        viewModelScope.launch {
            for (intent in intents) {
                state.value = reduce(state.value, intent)
            }
        }
    }

    abstract fun createStateInitialValue(): STATE

    abstract suspend fun reduce(state: STATE, intent: INTENT): STATE

    abstract fun dispatch(action: ACTION)

    fun emit(intent: INTENT) {
        intents.trySend(intent)
    }
}
