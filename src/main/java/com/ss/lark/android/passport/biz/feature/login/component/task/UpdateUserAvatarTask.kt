/*
 * A login task named update_user_avatar that, outside the fast-online scene, refreshes the
 * logged-in user's avatar URL and key from the chatter service. It depends on set_login_chatter.
 * The update is passed to updateUser as a lambda along with a reason string, so the fields are set
 * on whatever user object updateUser supplies. Apart from dependencies, blocking and rollback use
 * the Task defaults.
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

class UpdateUserAvatarTask @Inject constructor() : Task {
    companion object {
        val TASK_NAME = TaskName("update_user_avatar")
    }

    override fun dependencies(): List<TaskName> {
        return mutableListOf<TaskName>(TaskName("set_login_chatter"))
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
        //FAST_ONLINE 不需要调用
        if (context.scene !== Scene.FAST_ONLINE) {
            // userId is read once and reused for both chatter lookups inside the lambda.
            val userId = context.loginData.account!!.userId
            PassportConfigService.getUserService().updateUser(userId, "update login user, refresh avatar key and url") { user ->
                val avatarUrls = PassportConfigService.getChatterService().getChatterAvatarUrls(userId)
                // Only the first URL is kept. A list of three URLs stores just element 0, and a
                // null or empty list leaves the current avatarUrl unchanged.
                if (avatarUrls != null && !avatarUrls.isEmpty()) {
                    user.avatarUrl = avatarUrls[0]
                }
                // Unlike the URL, the key is assigned in every case, so whatever
                // getChatterAvatarKey returns replaces the old key.
                user.avatarKey = PassportConfigService.getChatterService().getChatterAvatarKey(userId)
            }
        }
        // The result is success whether or not the avatar lookup found anything.
        return Observable.just(TaskResult(taskName(), true))
    }
}
