package com.ss.android.lark.passportc.container

import com.ss.android.lark.passportc.task.Task
import com.ss.android.lark.passportc.task.TaskHandler

/** The steps the container runs to bring a user online and to take the user offline. */
interface PassportTasks {
    fun onlineTasks(): List<Task>

    fun onlineHandlers(): List<TaskHandler>

    fun offlineTasks(): List<Task>
}
