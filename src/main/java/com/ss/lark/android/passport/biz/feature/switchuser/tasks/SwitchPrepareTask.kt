package com.ss.lark.android.passport.biz.feature.switchuser.tasks

import android.content.Context
import com.ss.android.lark.passport.base.core.log.PassportLog
import com.ss.android.lark.passport.infra.entity.SwitchEntity
import com.ss.android.lark.passport.infra.listenermanage.SwitchListenerManager
import com.ss.android.lark.passport.infra.task.Task
import com.ss.android.lark.passport.infra.task.TaskBuilder
import com.ss.android.lark.passport.signinsdk_api.account.User
import com.ss.android.lark.passport.signinsdk_api.base.log.UniContext

/**
 * The step before the container moves to the target user: from here the app counts as switching
 * (until the container step ends); the users and the switch go on unchanged.
 */
object SwitchPrepareTask {
    @JvmStatic
    fun create(uniContext: UniContext, context: Context): Task<Triple<User, User, SwitchEntity>, Triple<User?, User?, SwitchEntity>> =
        TaskBuilder.build("TaskedSwitchUserServ:prepare") { factory, triple ->
            PassportLog.info(factory.logTag, "start! ${triple.first.userId} -> ${triple.second.userId}")
            SwitchListenerManager.setSwitching(true)
            Triple(triple.first, triple.second, triple.third)
        }
}
