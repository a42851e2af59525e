/*
 * A login task named save_cookie that, outside the fast-online scene, replaces the stored cookies
 * with the logged-in account's session cookies. It leaves dependencies, blocking and rollback to
 * the Task defaults, so execute is the only step with its own effect.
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

class SaveCookieTask @Inject constructor() : Task {
    companion object {
        val TASK_NAME = TaskName("save_cookie")
    }

    override fun dependencies(): List<TaskName> {
        return super.dependencies()
    }

    override fun taskName(): TaskName {
        return TASK_NAME
    }

    override fun isBlocking(): Boolean {
        return super.isBlocking()
    }

    override fun rollback(context: TaskContext): Observable<TaskResult> {
        return super.rollback(context)
    }

    override fun execute(context: TaskContext): Observable<TaskResult> {
        if (context.scene !== Scene.FAST_ONLINE) {
            // Cookies are cleared before saving, so cookies from an earlier session are not kept
            // next to the new ones.
            PassportConfigService.getCookieService().clearCookies()
            // Assumes loginData.account is set by now, since a null account throws here before any
            // result is emitted.
            PassportConfigService.getCookieService().saveSessionToCookies(context.loginData.account!!
                .session, context.loginData.account!!
                .sessionWithDomainMap)
        }
        // The same successful result is emitted whether or not the cookie work ran.
        return Observable.just(TaskResult(taskName(), true))
    }
}
