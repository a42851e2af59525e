package com.ss.lark.android.passport.biz.feature.switchuser.tasks

import com.ss.android.lark.passport.base.core.log.PassportLog
import com.ss.android.lark.passport.infra.entity.SwitchEntity
import com.ss.android.lark.passport.infra.service.PassportConfigService
import com.ss.android.lark.passport.infra.task.Task
import com.ss.android.lark.passport.infra.task.TaskBuilder
import com.ss.android.lark.passport.signinsdk_api.account.User
import com.ss.android.lark.passport.signinsdk_api.base.log.UniContext

/**
 * The step that lists the users an automatic switch may go to: every signed-in user but the one in
 * the foreground, in the stored order, each with the switch that would go to it.
 */
object NextValidUserTaskFactory {
    @JvmStatic
    fun create(uniContext: UniContext, switchReason: Int): Task<Unit, List<Pair<User, SwitchEntity>>> =
        TaskBuilder.build("TaskedSwitchUserServ:nextValidUsers") { factory, _ ->
            val foreground = PassportConfigService.getInstance().foregroundUser.userId
            PassportConfigService.getUserListService().allUserList
                .filter { it.userId != null && it.userId != foreground }
                .mapIndexed { index, user ->
                    user to SwitchEntity(user.userId, switchReason).apply {
                        targetUser = user
                        nextValidInfo = SwitchEntity.NextValidInfo(index, true)
                    }
                }
                .also { PassportLog.info(factory.logTag, "candidates ${it.size} (flow ${uniContext.cp})") }
        }
}
