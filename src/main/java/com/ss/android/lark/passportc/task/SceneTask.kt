package com.ss.android.lark.passportc.task

/**
 * A task whose need depends on the scene it last ran for: a task that isn't required may finish
 * after the user is reported online.
 */
interface SceneTask : Task {
    fun isRequired(): Boolean = true
}
