/*
 * Handles a failed state-clean stream during logout by logging the throwable, then reporting code
 * "-1" with its message.
 */
package com.ss.lark.android.passport.biz.container

import com.ss.android.lark.passport.base.core.log.PassportLog
import com.ss.android.lark.passport.signinsdk_api.account.LogoutCallback

import io.reactivex.functions.Consumer

class LogoutErrorConsumer(private val callback: LogoutCallback) : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        PassportLog.warn("LogoutTaskDriver", "makeUserOfflineAndClean exception:", e)
        // Logout still counts as done on error, so the callback gets true.
        callback.onResult(true)
        LogoutTaskDriver.report("-1", "makeUserOfflineAndClean exception:" + e.message)
    }
}
