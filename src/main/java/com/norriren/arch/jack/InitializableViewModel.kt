package com.norriren.arch.jack

/**
 * A PanelWrapper whose state a view can set up before it subscribes: initialize runs the block on
 * the current state and keeps what it returns.
 */
abstract class InitializableViewModel<S : JackState> : PanelWrapper<S>() {
    fun initialize(block: S.() -> S) {
        setState { block() }
    }
}
