package com.ss.android.lark.feed.app.refactor.controller

/**
 * The states of a feed status machine.
 */
enum class State {
    UNKNOWN_STATUS,
    INITIALIZED_STATUS,
    PRE_LOAD_STATUS,
    LOAD_STATUS,
    LOAD_END_STATUS,
    UI_UPDATE_STATUS,
    IDLE_STATUS,
    DESTROYED_STATUS
}

/**
 * A request to move a status machine from one state to another, with what the target state's
 * handler works on.
 */
open class StatusEvent<T>(val fromState: State, val toState: State, val content: T) {
    override fun toString(): String = "StatusEvent($fromState -> $toState, $content)"
}

/**
 * Handles the move into one state: accepts decides whether a move is allowed, handle does the
 * state's work once the machine is in it. state() is the state the handler leads on to.
 */
interface ItemsStatusHandler {
    fun state(): State

    /** Called as the machine enters the handler's state, before handle. */
    fun onEnter() {}

    fun accepts(event: StatusEvent<*>): Boolean

    fun handle(event: StatusEvent<*>)

    fun enter(event: StatusEvent<*>) {
        onEnter()
        handle(event)
    }
}
