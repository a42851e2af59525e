/*
 * Handles the logout state-clean result. It always answers the callback with true, then reports
 * either timing or an error, and then the full result.
 */
package com.ss.lark.android.passport.biz.container

import com.ss.android.lark.passport.signinsdk_api.account.LogoutCallback
import com.ss.android.lark.passportc.entity.UserState
import com.ss.android.lark.passportc.task.model.TaskResult

import io.reactivex.functions.Consumer

class LogoutSuccessConsumer(private val callback: LogoutCallback,
                            private val startTime: Long) : Consumer<TaskResult> {
    override fun accept(result: TaskResult) {
        callback.onResult(true)
        // Only an OFFLINE global state counts as a clean logout. The start time was captured
        // before the clean began.
        if (result.stateInfo.globalState.state == UserState.OFFLINE) {
            LogoutTaskDriver.report(startTime)
        } else {
            // A null error message falls back to fixed text.
            LogoutTaskDriver.report("-1", result.errorInfo.message?:"globalState.state != OFFLINE")
        }
        LogoutTaskDriver.report(result)
    }
}
