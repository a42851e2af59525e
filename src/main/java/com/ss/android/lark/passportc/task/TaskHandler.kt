package com.ss.android.lark.passportc.task

import com.ss.android.lark.passportc.task.model.TaskContext
import com.ss.android.lark.passportc.task.model.TaskKey
import com.ss.android.lark.passportc.task.model.TaskOutcome
import io.reactivex.Observable

/**
 * A step of bringing a user online that reports a TaskOutcome. It runs after the steps it depends
 * on; when needWait is false the container doesn't wait for its outcome.
 */
interface TaskHandler {
    fun getTaskKey(): TaskKey

    fun getDependencies(): List<TaskKey> = emptyList()

    fun needWait(): Boolean = true

    fun execute(context: TaskContext): Observable<TaskOutcome>

    /** Runs the step (the container's entry): execute. */
    fun run(action: TaskContext): Observable<TaskOutcome> = execute(action)
}
