package com.ss.android.lark.audio.recorder

/** A task's state before it starts: starting moves it to the starting state. */
class IdleState : RecordState {
    override fun onStart(recordTask: RecordTask) {
        val startingState = recordTask.getState(1)
        recordTask.setState(startingState)
        startingState.onStart(recordTask)
    }
}
