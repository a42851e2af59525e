package com.ss.lark.android.module.offlinepush.v2.userscope

import com.ss.android.lark.passportc.container.PassportContainer
import com.ss.android.lark.passportc.dwarf.DependencyLocator
import com.ss.android.lark.passportc.task.Task
import com.ss.android.lark.passportc.task.model.TaskContext
import com.ss.android.lark.passportc.task.model.TaskName
import com.ss.android.lark.passportc.task.model.TaskResult
import io.reactivex.Observable

/**
 * The online step that starts the user's offline push: it makes the user's OfflinePushService,
 * which then configures the push channel once the user is prepared.
 */
class OfflinePushUserTask : Task {
    override fun taskName(): TaskName = TASK_NAME

    override fun execute(context: TaskContext): Observable<TaskResult> {
        val container = PassportContainer.getInstance()
        val component = container.getUserComponent(container.sessionOf(context.account.user.userId))
        DependencyLocator.get(component, OfflinePushService::class.java)
        return Observable.just(TaskResult(TASK_NAME, true))
    }

    companion object {
        private val TASK_NAME = TaskName("offline_push")
    }
}
