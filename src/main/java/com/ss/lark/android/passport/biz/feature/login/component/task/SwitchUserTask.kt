/*
 * A login task named switch_user that, only in the switch-online scene, updates environment and
 * device info from the new account and then switches the active user to that account's id. It
 * lists make_rust_online as its dependency. execute stores the context it receives, and isBlocking
 * reads the scene from that stored context. So isBlocking returns true for switch-online only
 * after execute has run, and before that it falls back to the Task default.
 */
package com.ss.lark.android.passport.biz.feature.login.component.task

import com.ss.android.lark.passport.infra.service.PassportConfigService
import com.ss.android.lark.passportc.api.Scene
import com.ss.android.lark.passportc.task.Task
import com.ss.android.lark.passportc.task.model.TaskContext
import com.ss.android.lark.passportc.task.model.TaskName
import com.ss.android.lark.passportc.task.model.TaskResult
import io.reactivex.Observable
import javax.inject.Inject

class SwitchUserTask @Inject constructor() : Task {
    /**
     * Null until execute first runs, and read only by isBlocking.
     */
    private var currentContext: TaskContext? = null

    companion object {
        val taskName = TaskName("switch_user")
    }

    override fun dependencies(): List<TaskName> {
        // The dependency is named by a literal string, so it must match that other task's name
        // exactly.
        return mutableListOf<TaskName>(TaskName("make_rust_online"))
    }

    override fun taskName(): TaskName {
        return taskName
    }

    override fun isBlocking(): Boolean {
        if (currentContext?.scene === Scene.SWITCH_ONLINE) {
            return true
        }
        return super.isBlocking()
    }

    override fun rollback(context: TaskContext): Observable<TaskResult> {
        return super.rollback(context)
    }

    override fun execute(context: TaskContext): Observable<TaskResult> {
        currentContext = context
        if (context.scene === Scene.SWITCH_ONLINE) {
            // Runs before switchUser. Each argument reads account with !!, so a missing account
            // throws before the user is switched.
            PassportConfigService.getEnvService().updateEnvAndDeviceInfoAfterOnline(
                context.loginData.account!!
                    .userUnit,
                context.loginData.account!!.configEnv,
                context.loginData.account!!.tenantBrand
            )
            PassportConfigService.getUserService().switchUser(context.loginData.account!!.getUserId())
        }
        return Observable.just(TaskResult(taskName(), true))
    }
}
