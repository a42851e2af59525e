package com.ss.android.lark.passportc.task.model

/**
 * How a task ended.
 */
data class TaskResult(val taskName: TaskName, val isSuccess: Boolean)
