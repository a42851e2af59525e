/*
 * Completes the tenant-refresh branch of GetUserInfoTask. Once refreshTenantData answers, it
 * either resumes the waiting coroutine with a SwitchEntity that now holds the target User, or
 * reports the failure under the step's start token and resumes with an exception. The entity,
 * continuation, context and token all come from the task that created it.
 */
package com.ss.lark.android.passport.biz.feature.switchuser.tasks

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.norriren.framework.callback.Entity.ErrorResult
import com.norriren.framework.callback.IGetDataCallback
import com.ss.android.lark.passport.infra.entity.SwitchEntity
import com.ss.android.lark.passport.infra.service.PassportConfigService
import com.ss.android.lark.passport.infra.switchuser.SwitchUserMonitorCode
import com.ss.android.lark.passport.signinsdk_api.account.TenantInfo
import com.ss.android.lark.passport.signinsdk_api.account.User
import com.ss.android.lark.passport.signinsdk_api.base.log.UniContext
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class TenantInfoCallback(
    private val entity: SwitchEntity,
    private val it: Continuation<SwitchEntity>,
    private val uniContext: UniContext,
    private val startToken: SwitchUserMonitorCode.StartToken
) : IGetDataCallback<TenantInfo> {

    /**
     * The TenantInfo argument is never read. The user is looked up by targetUserId after the
     * refresh, so a null tenant still succeeds if that user exists.
     */
    fun handleTenantInfo(tenantInfo: TenantInfo?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(tenantInfo),
                this,
                quickRedirect,
                false,
                411535
            ).isSupported
        ) {
            return
        }
        val user: User? = PassportConfigService.getUserById(entity.targetUserId)?.user
        // A missing record and a user without an id both count as an invalid target.
        if (user?.userId != null) {
            entity.targetUser = user
            // targetUserId is rewritten from the found user so both fields agree.
            entity.targetUserId = user.userId
            it.resume(entity)
        } else {
            val exception = TargetUserInvalidException()
            SwitchUserMonitorCode.reporter.reportSwitchUserResult(
                uniContext,
                entity,
                ErrorResultConverter.toErrorResult(exception),
                startToken
            )
            it.resumeWithException(exception)
        }
    }

    override fun onError(err: ErrorResult) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(err),
                this,
                quickRedirect,
                false,
                411536
            ).isSupported
        ) {
            return
        }
        // The failure is reported here because resumeWithException ends the step before
        // GetUserInfoTask's own report can run.
        SwitchUserMonitorCode.reporter.reportSwitchUserResult(
            uniContext,
            entity,
            err,
            startToken
        )
        it.resumeWithException(err)
    }

    override fun onSuccess(data: TenantInfo?) {
        handleTenantInfo(data)
    }

    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(166864)
        }
    }
}
