package com.norriren.arch.jack

/**
 * A PanelWrapper that a subclass starts from a state of its choosing with initialize.
 */
abstract class JackViewModel<S : JackState> : PanelWrapper<S>() {
    /** Sets the first state. */
    fun initialize(initializer: () -> S) {
        setState { initializer() }
    }
}
