package com.ss.android.lark.passportc.task.model

import com.ss.android.lark.passportc.entity.UserState

/**
 * How a task (or a whole state update) ended: whether it succeeded, the state the container was
 * left in, and the error when it failed.
 */
data class TaskResult @JvmOverloads constructor(
    val taskName: TaskName,
    val isSuccess: Boolean,
    val stateInfo: StateInfo = StateInfo(GlobalStateInfo(null)),
    val errorInfo: ErrorInfo = ErrorInfo(null)
) {
    /** The state the container was in when the task ended. */
    data class StateInfo(val globalState: GlobalStateInfo)

    /** The status of the container's user (null: not known to the task). */
    data class GlobalStateInfo(val state: UserState.Status?)

    data class ErrorInfo(val message: String?)
}
