/*
 * Signs out a user whose tenant is restricted by IP, and reports each stage to compliance
 * tracking. logout() is the entry point. It spends one unit of the shared retriesLeft counter,
 * then either logs out only the current user or logs out all users, and failures in either path
 * retry themselves from that same counter. A successful single-user logout clears the IP-limit
 * state and switches to the next user. A successful switch may then show the main window through
 * the dialog controller. Once the counter is spent, resetRetries() must be called before logout()
 * does anything again.
 */
package com.obralix.lark.emm.iplimit.logout

import android.content.Context
import android.os.Bundle

import com.norriren.framework.callback.Entity.ErrorResult
import com.norriren.framework.callback.IGetDataCallback
import com.ss.android.lark.appcontext.applifecycle.AppLifecycle
import com.ss.android.lark.featuregating.api.FeatureGatingService
import com.ss.android.lark.passport.signinsdk_api.account.User
import com.ss.android.lark.passport.signinsdk_api.feature.listener.logout.LogoutReason
import com.ss.android.lark.passport.signinsdk_api.feature.listener.logout.LogoutResult
import com.ss.android.lark.security.compliance.infra.log.ScsLogger
import com.ss.android.lark.security.compliance.infra.report.ComplianceReporter
import com.ss.android.lark.utils.LarkContext
import com.obralix.lark.emm.iplimit.config.IpLimitTenantConfig

import java.lang.ref.WeakReference

/**
 * 登出辅助类。
 *
 * 退出当前用户或全部用户。
 *
 */
class LogoutHelper(
    private val fgService: FeatureGatingService,
    private val userId: String,
    private val maxRetries: Int
) {

    /**
     * This budget is shared by logout() and both retry paths, and only resetRetries() restores it;
     * success does not. With maxRetries = 3, logout() leaves 2, two failures retry down to 0, and
     * the third failure stops, so at most three requests are made.
     */
    private var retriesLeft: Int = maxRetries

    private fun isMainActivityExist(): Boolean {
        val dataList = AppLifecycle.inst().existActivityList
        // The loop returns at the first tracked activity the dialog controller reports as blocked.
        // A cleared weak reference yields null, which is still passed to isBlocked.
        dataList.forEach { activityRef ->
            val act = activityRef.get()
            if (IpLimitTenantConfig.dialogController().isBlocked(act)) {
                ScsLogger.instance.info(TAG, "LogoutHelper.isExistMainActivity: true")
                return true
            }
        }
        ScsLogger.instance.info(TAG, "LogoutHelper.isExistMainActivity: false")
        return false
    }

    /**
     * 启动主窗口。
     */
    fun launchMainWindow() {
        // 仅在 FG_Leak_Frame_Fix_ENABLE 开关开启时启动主窗口
        val enable = fgService.isEnable("scs.applock.leak_frame_fix")
        if (!enable) {
            ScsLogger.instance.info(TAG, "LogoutHelper.launchMainWindow: FG_Leak_Frame_Fix_ENABLE is false, return")
            return
        }
        val isMainActivityExist = isMainActivityExist()
        // The window is shown only when isMainActivityExist() matched nothing; otherwise this
        // branch only logs.
        if (!isMainActivityExist) {
            ScsLogger.instance.info(TAG, "LogoutHelper.onSuccess: MainActivity is not exist,launchMainWindow run")
            val bundle = Bundle().apply {
                putInt("key_source_from", 4)
            }
            IpLimitTenantConfig.dialogController().show(LarkContext.getApplication(), "", bundle)
        } else {
            ScsLogger.instance.info(TAG, "LogoutHelper.onSuccess: MainActivity is exist,do not launchMainWindow")
        }
    }

    fun switchToNextValidUser(context: Context) {
        // The reason is 9 (tenant restriction) when the switch policy supports the current top
        // activity, otherwise 8. It is read when the logout callback fires, so it follows
        // whichever activity is on top at that moment.
        val switchPolicy = if (IpLimitTenantConfig.userSwitchPolicy().isSupported(AppLifecycle.inst().topActivity)) {
            US_REASON_TENANT_RESTRICTION
        } else {
            US_REASON_AUTHORIZATION_INVALID
        }
        val hostUserService = IpLimitTenantConfig.userService()
        hostUserService.switchToNextUser(
            context,
            switchPolicy,
            object : IGetDataCallback<User> {

                override fun onSuccess(user: User?) {
                    ScsLogger.instance.info(TAG, "LogoutHelper switchToNextValidUser success: ${user?.userId}")
                    // Only a successful switch leads to launchMainWindow(); a failed switch is
                    // just logged.
                    launchMainWindow()
                }
                override fun onError(err: ErrorResult) {
                    ScsLogger.instance.info(TAG, "LogoutHelper switchToNextValidUser error: $err")
                }
            }
        )
    }

    fun logoutAll() {
        val hostUserService = IpLimitTenantConfig.userService()
        hostUserService.logoutAll(object : IGetDataCallback<LogoutResult> {
            override fun onSuccess(result: LogoutResult?) {
                ScsLogger.instance.info(TAG, "LogoutHelper logoutAll success")
                reportStage(STAGE_SUCCESS)
                // Unlike logoutCurrentUser(), success here clears state without switching to
                // another user.
                IpLimitTenantConfig.clearState()
            }

            override fun onError(err: ErrorResult) {
                ScsLogger.instance.info(TAG, "LogoutHelper logoutAll error: $err")
                reportStage(STAGE_ERROR)
                // Each failure reports error and then, while budget remains, reports retry and
                // calls again. Once retriesLeft is 0 the failure is final and nothing more is
                // reported.
                if (retriesLeft > 0) {
                    retriesLeft -= 1
                    reportStage(STAGE_RETRY)
                    ScsLogger.instance.info(TAG, "LogoutHelper logoutAll retry")
                    logoutAll()
                }
            }
        })
    }
    fun logoutCurrentUser() {
        // 使用弱引用，避免回调持有导致的内存泄漏
        val weakContext = WeakReference(AppLifecycle.inst().topActivity)
        val hostUserService = IpLimitTenantConfig.userService()
        hostUserService.logout(
            userId,
            LogoutReason.SEC_USER_IP_LIMIT,
            object : IGetDataCallback<LogoutResult> {
                override fun onSuccess(data: LogoutResult) {
                    ScsLogger.instance.info(TAG, "LogoutHelper success, switch to next user")
                    reportStage(STAGE_SUCCESS)
                    IpLimitTenantConfig.clearState()
                    // The activity captured before the request is used only if it is still alive.
                    // If it has been collected, the user switch is skipped without any log.
                    weakContext.get()?.let { switchToNextValidUser(it) }
                }

                override fun onError(err: ErrorResult) {
                    ScsLogger.instance.info(TAG, "LogoutHelper error: $err")
                    reportStage(STAGE_ERROR)
                    if (retriesLeft > 0) {
                        retriesLeft -= 1
                        reportStage(STAGE_RETRY)
                        ScsLogger.instance.info(TAG, "LogoutHelper logout retry")
                        // The retry re-enters this method, which captures a new top activity for
                        // the next attempt.
                        logoutCurrentUser()
                    }
                }
            }
        )
    }

    /**
     * Returns the configured limit, not the remaining retriesLeft.
     */
    fun getMaxRetries(): Int = maxRetries

    /**
     * 上报指定阶段至合规埋点。
     */
    fun reportStage(stage: String) {
        ComplianceReporter.instance.report("scs_tenant_restrict_logout", mapOf("stage" to stage))
    }

    /**
     * 重置可用重试次数。
     */
    fun resetRetries() {
        retriesLeft = maxRetries
    }

    fun logout() {
        // With no budget left the call is dropped, so triggers after an exhausted or completed
        // logout do nothing until resetRetries().
        if (retriesLeft <= 0) {
            ScsLogger.instance.info(TAG, "LogoutHelper logout repeated")
            return
        }
        retriesLeft -= 1
        reportStage(STAGE_BEGIN)

        // The configuration decides the scope. Only the single-user path goes on to switch users
        // and possibly launch the main window.
        if (IpLimitTenantConfig.shouldLogoutCurrentUser()) {
            ScsLogger.instance.info(TAG, "LogoutHelper logout start")
            logoutCurrentUser()
        } else {
            ScsLogger.instance.info(TAG, "LogoutHelper logoutAll start")
            logoutAll()
        }
    }

    companion object {
        /**
         * This is the same log tag TenantRestrictionPinger uses.
         */
        private const val TAG = "UserIPLimit_US"
        private const val US_REASON_AUTHORIZATION_INVALID = 8
        private const val US_REASON_TENANT_RESTRICTION = 9
        /**
         * reportStage() receives these values: begin once per accepted logout(), error per failed
         * request, retry per re-attempt, and success per completed logout.
         */
        private const val STAGE_BEGIN = "begin"
        private const val STAGE_SUCCESS = "success"
        private const val STAGE_ERROR = "error"
        private const val STAGE_RETRY = "retry"
    }
}
