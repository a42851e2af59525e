package com.ss.android.lark.passportc.task.model

/** Names a TaskHandler step. */
data class TaskKey(val name: String)

/** How a TaskHandler step ended. */
data class TaskOutcome(val key: TaskKey, val isSuccess: Boolean)
