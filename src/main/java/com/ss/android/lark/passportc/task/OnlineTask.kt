package com.ss.android.lark.passportc.task

import com.ss.android.lark.passportc.task.model.TaskName
import com.ss.android.lark.passportc.task.model.TaskType

/**
 * A task run when a user comes online.
 */
interface OnlineTask : Task {
    fun getTaskName(): TaskName

    override fun getTaskType(): TaskType = getTaskName()
}
