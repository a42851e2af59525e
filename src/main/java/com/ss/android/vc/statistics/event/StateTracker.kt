package com.ss.android.vc.statistics.event

/** The stack of page states that events are reported under. */
object StateTracker {
    private val states = ArrayDeque<String>()

    @Synchronized
    fun getState(): String = states.lastOrNull() ?: ""

    @Synchronized
    fun pushState(state: String?) {
        states.addLast(state ?: "")
    }

    /** Pops back to the given state (the one before a push). */
    @Synchronized
    fun popState(state: String?) {
        if (states.isNotEmpty()) states.removeLast()
    }
}
