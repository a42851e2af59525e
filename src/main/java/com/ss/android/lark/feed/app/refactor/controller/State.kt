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
 * handler works on. a() and b() are the from and to states.
 */
open class StatusEvent<T>(val fromState: State, val toState: State, val content: T) {
    fun a(): State = fromState

    fun b(): State = toState

    override fun toString(): String = "StatusEvent($fromState -> $toState, $content)"
}

/**
 * Handles the move into one state: accepts (a) decides whether a move is allowed, handle (b) does
 * the state's work once the machine is in it. state() is the state the handler leads on to.
 */
interface ItemsStatusHandler {
    fun state(): State

    /** Called as the machine enters the handler's state, before handle. */
    fun onEnter() {}

    fun accepts(event: StatusEvent<*>): Boolean

    fun handle(event: StatusEvent<*>)

    fun a(event: StatusEvent<*>): Boolean = accepts(event)

    fun b(event: StatusEvent<*>) {
        onEnter()
        handle(event)
    }
}
