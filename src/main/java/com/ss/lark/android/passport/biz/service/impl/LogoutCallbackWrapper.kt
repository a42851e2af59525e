/*
 * Handles the result of a logout request by running the local logout task and then clearing stored
 * data for the users being logged out. Control enters through onSuccess, or through onError when
 * the reason allows offline logout, and both routes reach makeUserOfflineAndClean. That method
 * starts LogoutTaskDriver.logout and reports to the outer callback only from the task's
 * asynchronous result. Monitor events are flushed for the request result, the task start and the
 * task result. Durations come from start-time strings kept in the UniContext's
 * oneSceneMonitorParams.
 */
package com.ss.lark.android.passport.biz.service.impl

import android.content.Context
import com.norriren.framework.callback.Entity.ErrorResult
import com.norriren.framework.callback.IGetDataCallback
import com.norriren.framework.utils.UIUtils
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.passport.base.core.log.PassportLog
import com.ss.android.lark.passport.infra.switchuser.MonitorHelper
import com.ss.android.lark.passport.infra.monitor.SecretGroup
import com.ss.android.lark.passport.infra.service.LogoutDataCleanService
import com.ss.android.lark.passport.infra.service.PassportConfigService
import com.ss.android.lark.passport.infra.watcher.MonitorBuilder
import com.ss.android.lark.passport.signinsdk_api.account.LogoutCallback
import com.ss.android.lark.passport.signinsdk_api.account.User
import com.ss.android.lark.passport.signinsdk_api.base.BaseStepData
import com.ss.android.lark.passport.signinsdk_api.base.log.UniContext
import com.ss.android.lark.passport.signinsdk_api.feature.listener.logout.LogoutReason
import com.ss.android.lark.passport.signinsdk_api.feature.listener.logout.LogoutResult
import com.ss.lark.android.passport.biz.container.LogoutTaskDriver

/**
 * Adapts the request's step-data callback to the caller's LogoutResult callback. userList names
 * the users being logged out, and quitAll picks full or partial cleanup.
 */
internal class LogoutCallbackWrapper(
        val context: Context,
        val uniContext: UniContext?,
        private val logoutReason: LogoutReason?,
        val userList: List<User>,
        val quitAll: Boolean,
        val callback: IGetDataCallback<LogoutResult>?
) : IGetDataCallback<BaseStepData> {

    /**
     * Cleanup and the outer callback run only inside the task's onResult, so this method returns
     * before the outcome is known.
     */
    private fun makeUserOfflineAndClean(reason: LogoutReason?) {
        PassportLog.b(TAG, "makeUserOfflineAndClean begin")
        val monitor: MonitorBuilder = MonitorHelper.buildMonitor(SecretGroup.START_LOGOUT_TASK_HANDLE, uniContext)
        monitor.flush()
        LogoutTaskDriver.logout(context, reason, object : LogoutCallback {
            override fun onResult(success: Boolean) {
                val monitor = MonitorHelper.buildMonitor(SecretGroup.LOGOUT_TASK_HANDLE_RESULT, uniContext)
                if (success) {
                    // When quitAll is set, clearForLogoutAll also gets the context; otherwise
                    // clearForLogoutPart clears only the listed users.
                    if (quitAll) {
                        PassportConfigService.getService(LogoutDataCleanService::class.java)
                                .clearForLogoutAll(context, userList)
                    } else {
                        PassportConfigService.getService(LogoutDataCleanService::class.java)
                                .clearForLogoutPart(userList)
                    }
                    // 统计 离线登出耗时
                    uniContext?.apply {
                        // Only a String start time counts, and a non-numeric string yields null,
                        // so no duration is added; for example, a start of 1000 and a current time
                        // of 1750 give 750.
                        if (oneSceneMonitorParams["startTaskTime"] is String) {
                            oneSceneMonitorParams["startTaskTime"]
                                    ?.toString()
                                    ?.toLongOrNull()
                                    ?.apply {
                                        //埋点数据
                                        monitor.addMetricValue("duration", System.currentTimeMillis() - this)
                                    }
                        }
                    }
                    monitor.setResultTypeSuccess().flush()
                    // This list is read after cleanup, so it reflects the accounts left after this
                    // logout.
                    val allUserLst = PassportConfigService.getUserListService().allUserList
                    // A null reason is reported as PlaceHolder.
                    val logoutResult = LogoutResult(
                            true, reason ?: LogoutReason.PlaceHolder, userList, allUserLst)
                    callback?.onSuccess(logoutResult)
                } else {
                    monitor.setResultTypeFail()
                            .setErrorCode("-1")
                            .setErrorMessage("LogoutTaskDriver makeUserOnline fail")
                            .flush()
                    // On task failure the caller receives a localized network error text rather
                    // than the task's own detail.
                    callback?.onError(ErrorResult(UIUtils.getString(context, R.string.Lark_Core_LoginNetworkErroe_Toast)))
                }
            }

        })
    }

    override fun onError(err: ErrorResult) {
        PassportLog.d(TAG, "logout request fail:" + err.debugMsg)
        //执行离线退出登录
        MonitorHelper.buildMonitor(SecretGroup.LOGOUT_REQUEST_RESULT, uniContext)
                .setResultTypeFail()
                .setErrorCode(err.code.toString())
                .setErrorMessage(err.debugMsg)
                .flush()
        // A null reason falls back to offline logout, so a failed request still logs out locally;
        // only a reason with needOfflineLogout false passes the request error straight to the
        // caller.
        if (logoutReason == null || logoutReason.needOfflineLogout) {
            makeUserOfflineAndClean(logoutReason)
            PassportLog.b(TAG, "need logout offline")
        } else {
            PassportLog.d(TAG, "not need logout offline, logoutReason is ${logoutReason.name}")
            callback?.onError(err)
        }

    }

    override fun onSuccess(result: BaseStepData) {
        handleLogoutRequestSuccess(result)
    }

    /**
     * Records the request duration, then takes the same offline logout and cleanup path that
     * onError uses.
     */
    private fun handleLogoutRequestSuccess(result: BaseStepData) {
        PassportLog.b(TAG, "logout request success")
        val builder = MonitorHelper.buildMonitor(SecretGroup.LOGOUT_REQUEST_RESULT, uniContext)
        uniContext?.apply {
            // Same start-time rule as the task metric, except the value is parsed with toLong.
            if (oneSceneMonitorParams["startRequestTime"] is String) {
                oneSceneMonitorParams["startRequestTime"]
                        ?.toString()
                        ?.toLong()
                        ?.apply {
                            //埋点数据
                            builder.addMetricValue("duration", System.currentTimeMillis() - this)
                        }
            }
        }
        builder.setResultTypeSuccess().flush()
        makeUserOfflineAndClean(logoutReason)
    }

    companion object {
        private const val TAG = "LogoutCallbackWrapper"
    }

}
