package com.ss.android.lark.passportc.task

import com.ss.android.lark.passportc.task.model.TaskContext
import com.ss.android.lark.passportc.task.model.TaskName
import com.ss.android.lark.passportc.task.model.TaskResult
import com.ss.android.lark.passportc.task.model.TaskType
import io.reactivex.Observable

/**
 * A step of bringing a user online or offline. It runs after the tasks it depends on (named by
 * getDependencies or dependencies). A task names itself through getTaskType or taskName (it
 * overrides one); a blocking task is waited for; rollback undoes it when a later step failed.
 */
interface Task {
    fun execute(context: TaskContext): Observable<TaskResult>

    fun getTaskType(): TaskType = taskName()

    fun taskName(): TaskName = getTaskType()

    fun getDependencies(): MutableList<TaskType> = mutableListOf()

    fun dependencies(): List<TaskName> = getDependencies()

    fun isBlocking(): Boolean = false

    fun rollback(context: TaskContext): Observable<TaskResult> = Observable.just(TaskResult(getTaskType(), true))
}
