/*
 * Builds the switch-user step that makes sure a SwitchEntity carries a target User before later
 * steps run. The task opens a monitor span and then takes one of three paths: it keeps an entity
 * that already has a user, builds a user straight from the ids, or suspends until
 * TenantInfoCallback resumes it after a tenant refresh. A failure is reported under the same start
 * token and thrown out of the task. On success a report with no error follows, and the same entity
 * object is returned.
 */
package com.ss.lark.android.passport.biz.feature.switchuser.tasks

import android.text.TextUtils
import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.passport.base.core.log.PassportLog
import com.ss.android.lark.passport.infra.entity.SwitchEntity
import com.ss.android.lark.passport.infra.service.PassportConfigService
import com.ss.android.lark.passport.infra.switchuser.SwitchUserMonitorCode
import com.ss.android.lark.passport.infra.task.Task
import com.ss.android.lark.passport.infra.task.TaskBuilder
import com.ss.android.lark.passport.signinsdk_api.account.User
import com.ss.android.lark.passport.signinsdk_api.base.log.UniContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

object GetUserInfoTask {

    @JvmField
    var quickRedirect: ChangeQuickRedirect? = null

    init {
        Covode.recordClassIndex(166881)
    }

    @JvmStatic
    fun buildGetUserInfoTask(
        uniContext: UniContext,
        switchEntity: SwitchEntity
    ): Task<Unit, SwitchEntity> {
        // A loaded hotfix patch may take over this call.
        val proxyResult = PatchProxy.proxy(
            arrayOf<Any?>(uniContext, switchEntity),
            null,
            quickRedirect,
            true,
            411539
        )
        if (proxyResult.isSupported) {
            @Suppress("UNCHECKED_CAST")
            return proxyResult.result as Task<Unit, SwitchEntity>
        }
        // The Unit input is ignored. The captured entity is the object that gets changed and
        // returned, so the caller's reference sees the new targetUser.
        return TaskBuilder.build("TaskedSwitchUserServ:getUserInfo") { taskContext, _ ->
            PassportLog.info(taskContext.tag(), "start!")
            // The token links this start to whichever reportSwitchUserResult call ends the step,
            // whether it succeeds or fails.
            val startToken = SwitchUserMonitorCode.reporter.startGetUserInfo(uniContext, switchEntity)
            val switchEntity2 =
                if (switchEntity.targetUser != null) {
                    switchEntity
                } else {
                    // suspendCoroutine parks the task until a branch resumes the continuation.
                    // Each branch must resume exactly once: a second resume throws
                    // IllegalStateException, and no resume leaves the task suspended.
                    suspendCoroutine<SwitchEntity> { continuation ->
                        if (TextUtils.isEmpty(switchEntity.targetUserId)) {
                            val exception = TargetUserInvalidException()
                            SwitchUserMonitorCode.reporter.reportSwitchUserResult(
                                uniContext,
                                switchEntity,
                                ErrorResultConverter.toErrorResult(exception),
                                startToken
                            )
                            continuation.resumeWithException(exception)
                        } else if (!TextUtils.isEmpty(switchEntity.targetCredentialId) && 5 == switchEntity.switchReason) {
                            // An app link that carries a credential id needs no user lookup.
                            PassportLog.info(taskContext.tag(), "applink and credId")
                            // The user built here carries only the target id and the login
                            // credential id.
                            val user = User()
                            user.userId = switchEntity.targetUserId
                            user.setLoginCredentialId(switchEntity.targetCredentialId)
                            switchEntity.targetUser = user
                            continuation.resume(switchEntity)
                        } else {
                            PassportLog.info(taskContext.tag(), "fetchUserInfo")
                            val generateContextId =
                                PassportConfigService.contextManager().generateContextId()
                            // TenantInfoCallback resumes the continuation. It reports and throws
                            // on its own failures, so a failed lookup never reaches the success
                            // report below.
                            PassportConfigService.tenantService().refreshTenantData(
                                generateContextId,
                                switchEntity.targetUserId,
                                TenantInfoCallback(switchEntity, continuation, uniContext, startToken)
                            )
                        }
                    }
                }
            // This line runs only when no branch threw, so the null error records success for the
            // step.
            SwitchUserMonitorCode.reporter.reportSwitchUserResult(
                uniContext,
                switchEntity,
                null, startToken
            )
            return@build switchEntity2
        }
    }
}
