/*
 * Builds the switch-user step that runs the offline/online switch through SwitchUserTaskDriver and
 * turns its callback into a suspending result. The task takes a triple of two optional users and a
 * SwitchEntity. It passes the entity and fixed helpers to rustOfflineOnline, then suspends until
 * OfflineOnlineCallback resumes it. The SwitchUserResult it resumes with becomes the task output.
 */
package com.ss.lark.android.passport.biz.feature.switchuser.tasks

import android.content.Context
import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.passport.base.core.log.PassportLog
import com.ss.android.lark.passport.infra.entity.SwitchEntity
import com.ss.android.lark.passport.infra.task.Task
import com.ss.android.lark.passport.infra.task.TaskBuilder
import com.ss.android.lark.passport.signinsdk_api.account.User
import com.ss.android.lark.passport.signinsdk_api.base.log.UniContext
import com.ss.android.lark.passport.signinsdk_api.feature.listener.user_switch.SwitchUserResult
import com.ss.lark.android.passport.biz.container.SwitchUserTaskDriver
import kotlin.coroutines.suspendCoroutine

object RustOfflineOnlineTask {

    @JvmField
    var quickRedirect: ChangeQuickRedirect? = null

    init {
        Covode.recordClassIndex(166882)
    }

    @JvmStatic
    fun buildRustOfflineOnlineTask(
        uniContext: UniContext,
        context: Context
    ): Task<Triple<User?, User?, SwitchEntity>, SwitchUserResult> {
        // A loaded hotfix patch may take over this call.
        val proxyResult = PatchProxy.proxy(
            arrayOf<Any?>(uniContext, context),
            null,
            quickRedirect,
            true,
            411545
        )
        if (proxyResult.isSupported) {
            @Suppress("UNCHECKED_CAST")
            return proxyResult.result as Task<Triple<User?, User?, SwitchEntity>, SwitchUserResult>
        }
        // Only triple.third is read here; the two User values are not used.
        return TaskBuilder.build("TaskedSwitchUserServ:rustOfflineOnline") { taskContext, triple ->
            PassportLog.info(taskContext.tag(), "start!")
            // The coroutine stays suspended until the driver calls onSuccess or onError on the
            // callback, and an error comes out as the thrown ErrorResult. EntityConsumer and
            // IgnoredStatusHandler are shared singletons, and nothing passed to them reaches this
            // task.
            suspendCoroutine<SwitchUserResult> { continuation ->
                SwitchUserTaskDriver.Companion.rustOfflineOnline(
                    context,
                    uniContext,
                    triple.third,
                    EntityConsumer,
                    IgnoredStatusHandler,
                    OfflineOnlineCallback(continuation)
                )
            }
        }
    }
}
