package com.ss.android.lark.passportc.task

import com.ss.android.lark.passportc.task.model.TaskContext
import com.ss.android.lark.passportc.task.model.TaskResult
import com.ss.android.lark.passportc.task.model.TaskType
import io.reactivex.Observable

/**
 * A step of bringing a user online or offline. It runs after the tasks it depends on.
 */
interface Task {
    fun execute(context: TaskContext): Observable<TaskResult>

    fun getTaskType(): TaskType

    fun getDependencies(): MutableList<TaskType> = mutableListOf()
}
