/*
 * Builds a switch-user task step that blocks a switch before any other work happens. With lean
 * mode on, every switch reason except 1 shows a toast and fails the task with LeanModeException,
 * while reason 1 is only logged. The step then reports a network check. If no network is
 * available, it shows an alert dialog on the top activity and fails with
 * NetworkUnavailableException.
 */
package com.ss.lark.android.passport.biz.feature.switchuser.tasks

import com.ss.android.lark.jxlh.R
import com.ss.android.lark.passport.base.core.log.PassportLog
import com.ss.android.lark.passport.infra.entity.SwitchEntity
import com.ss.android.lark.passport.infra.monitor.SwitchUserReporter
import com.ss.android.lark.passport.infra.task.Task
import com.ss.android.lark.passport.infra.task.TaskBuilder
import com.ss.android.lark.passport.infra.service.PassportConfigService
import com.ss.android.lark.passport.infra.util.DialogUtils
import com.ss.android.lark.passport.infra.widget.toast.ToastHelper
import com.ss.android.lark.passport.signinsdk_api.base.log.UniContext
import com.ss.android.lark.utils.UIHelper
import com.ss.lark.android.passport.biz.ActivityManager

internal object BlockSwitchTask {

    @JvmStatic
    fun create(uniContext: UniContext, switchEntity: SwitchEntity): Task<Unit, Unit> {
        return TaskBuilder.buildTask<Unit, Unit>("TaskedSwitchUserServ:blockSwitch") {
            PassportLog.log(tag, "start!")

            // 精益模式不可切换
            if (PassportConfigService.getAppConfig().isLeanModeOn) {
                // Under lean mode, reason 1 falls through to the network check. Reason 2, for
                // example, shows the toast and throws.
                if (switchEntity.switchReason != 1) {
                    // The toast uses the application context, so it needs no activity.
                    ToastHelper.showToast(PassportConfigService.getAppContext().applicationContext, R.string.Lark_Security_LeanModeFeatureNotAvailableGeneralMessage)
                    throw LeanModeException()
                } else {
                    PassportLog.log(tag, "LeanModeSessionInvalid")
                }
            }

            // 必须要有网络
            SwitchUserReporter.reportCheckNetStart(uniContext, switchEntity)
            // The flag is read once and reused, so the reported result and the decision below
            // always agree.
            val invalidNetWork = PassportConfigService.getAppConfig().isNetWorkUnAvailable
            SwitchUserReporter.reportCheckNetResult(uniContext, switchEntity, invalidNetWork)
            if (invalidNetWork) {
                val activity = ActivityManager.getInstance().topActivity
                DialogUtils.showDialog(activity,
                    UIHelper.getString(R.string.Lark_Legacy_SwitchUser_InternetErrorAlert_Title),
                    UIHelper.getString(R.string.Lark_Legacy_SwitchUser_InternetErrorAlert_Content),
                    UIHelper.getString(R.string.Lark_Legacy_SwitchUser_InternetErrorAlert_Confirm), null)
                // The dialog is shown before throwing, and the throw then fails this task.
                throw NetworkUnavailableException()
            }
        }
    }

}
