package com.ss.android.lark.passportc.task

import com.ss.android.lark.passportc.task.model.TaskName
import com.ss.android.lark.passportc.task.model.TaskType

/** A task that names itself through taskName(). */
interface ClickListener : Task {
    override fun taskName(): TaskName

    override fun getTaskType(): TaskType = taskName()
}
