package com.ss.android.lark.passportc.task.model

/**
 * Names a task of the passport container; the stage name reported for it is the same.
 */
data class TaskName(val name: String) {
    val stageName: String
        get() = name
}

/** Tasks name their kind as a type as well. */
typealias TaskType = TaskName

typealias EasterEggPlayer = TaskName
