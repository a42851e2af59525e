package com.ss.android.lark.audio.recorder

/**
 * A state of a [RecordTask]: 0 idle, 1 starting, 2 recording, 3 paused, 4 stopped. An operation
 * that a state does not support does nothing there.
 */
interface RecordState {
    fun onStart(recordTask: RecordTask) {}

    fun isStoppable(): Boolean = false

    fun isPausable(): Boolean = false

    fun onRecording(recordTask: RecordTask) {}

    fun onPause(recordTask: RecordTask) {}

    fun onStop(recordTask: RecordTask) {}

    fun onResume(recordTask: RecordTask) {}

    /** Ends the task: it goes to the stopped state, which releases the recorder. */
    fun onFinish(recordTask: RecordTask) {
        val stopState = recordTask.getState(4)
        recordTask.setState(stopState)
        stopState.onStop(recordTask)
    }
}
