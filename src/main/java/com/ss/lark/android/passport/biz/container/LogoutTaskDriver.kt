/*
 * Runs logout in one of two ways. If the reason asks to skip the container update, it answers the
 * callback at once. Otherwise it starts a CLEAN state update and routes its outcome to the success
 * and error consumers, which report results.
 */
package com.ss.lark.android.passport.biz.container

import android.content.Context

import com.ss.android.lark.passport.base.core.log.PassportLog
import com.ss.android.lark.passport.signinsdk_api.account.LogoutCallback
import com.ss.android.lark.passport.signinsdk_api.feature.listener.logout.LogoutReason

object LogoutTaskDriver : TaskDriver() {

    override fun getTaskName() = "logout"

    fun logout(context: Context, reason: LogoutReason?, logoutCallback: LogoutCallback) {
        // A null reason takes the full clean path.
        if (reason != null && reason.isSkipUpdateContainer) {
            PassportLog.info("LogoutTaskDriver", "makeUserOfflineAndClean isSkipUpdateContainer: onResult==true")
            logoutCallback.onResult(true)
        } else {
            // Read before subscribing, so the success report measures from the moment the clean
            // was requested.
            val startMakeOfflineTime = System.currentTimeMillis()
            GlobalStateManagerProvider.updateState(context, GlobalStateManagerProvider.StateUpdateType.CLEAN).subscribe(LogoutSuccessConsumer(logoutCallback, startMakeOfflineTime), LogoutErrorConsumer(logoutCallback))
        }
    }
}
