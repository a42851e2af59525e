/*
 * Runs the container step of an account switch and reports it. rustOfflineOnline brings the
 * switch's target user online through GlobalStateManagerProvider in the SWITCH_ONLINE scene. It
 * then reports the outcome three ways: the switch monitor (with a token paired from start to
 * result), this driver's "switchUser" monitor flow, and the caller's callbacks. Every path clears
 * the switching flag before it tells the callback.
 */
package com.ss.lark.android.passport.biz.container

import android.content.Context
import com.norriren.framework.callback.Entity.ErrorResult
import com.norriren.framework.callback.IGetDataCallback
import com.ss.android.lark.passport.infra.entity.SwitchEntity
import com.ss.android.lark.passport.infra.listenermanage.SwitchListenerManager
import com.ss.android.lark.passport.infra.switchuser.SwitchUserMonitorCode
import com.ss.android.lark.passport.signinsdk_api.base.log.UniContext
import com.ss.android.lark.passport.signinsdk_api.feature.listener.user_switch.SwitchUserResult
import com.ss.android.lark.passportc.api.ExecuteStrategy
import com.ss.android.lark.passportc.api.Scene
import com.ss.android.lark.passportc.api.StateUpdateOptions

/** Reports the container part of an account switch. */
class SwitchUserTaskDriver : TaskDriver() {
    /**
     * This name becomes the "flow" category of every event the driver records.
     */
    override fun getName(): String = "switchUser"

    companion object {
        /**
         * Moves the container from the current user to the switch's target user (the current user
         * goes offline, the target comes online, SWITCH_ONLINE), then tells callback. Debug mocks can
         * make it fail. onEntity sees the switch and onStatus the container's code and message once
         * the target is online.
         */
        @JvmStatic
        fun rustOfflineOnline(
            context: Context,
            uniContext: UniContext,
            entity: SwitchEntity,
            onEntity: (SwitchEntity) -> Unit,
            onStatus: (Int, String?) -> Unit,
            callback: IGetDataCallback<SwitchUserResult>
        ) {
            // A new driver per switch; it holds no state, so it only supplies the flow name.
            val driver = SwitchUserTaskDriver()
            val start = System.currentTimeMillis()
            val target = entity.targetUser
            // The early exit happens before startRustOnline, so the switch monitor never gets a
            // start or a result for it, only this driver's failure event.
            if (target == null || MockEnvSwitchChecker.isOfflineMockEnabled(entity) || MockEnvSwitchChecker.isOnlineMockEnabled(entity)) {
                // The switching flag is cleared first in every path, so listeners see the switch
                // as over by the time callback runs.
                SwitchListenerManager.setSwitching(false)
                driver.recordFailure("-1", "no target user or mocked failure", Scene.SWITCH_ONLINE)
                callback.onError(ErrorResult(-1, "switch to ${entity.targetUserId} failed"))
                return
            }
            // The token from this start is handed back to reportRustOnlineResult on both the
            // success and the error path, so the monitor can pair the two.
            val token = SwitchUserMonitorCode.startRustOnline(uniContext, entity)
            val options = StateUpdateOptions(true, ExecuteStrategy.NORMAL, null, Scene.SWITCH_ONLINE)
            // The target is non-null here, so updateState never falls back to the foreground user;
            // it puts the container online in the options' scene.
            GlobalStateManagerProvider.updateState(context, GlobalStateManagerProvider.StateUpdateType.ONLINE_CURRENT, target, options)
                .subscribe({ result ->
                    SwitchListenerManager.setSwitching(false)
                    SwitchUserMonitorCode.reportRustOnlineResult(uniContext, entity, null, token)
                    // Duration is the time since start, taken before the checks, so it covers the
                    // whole container step.
                    driver.recordDuration(start, Scene.SWITCH_ONLINE)
                    driver.recordSuccess(result, Scene.SWITCH_ONLINE)
                    onEntity(entity)
                    // onStatus gets 0 for a successful TaskResult and -1 otherwise, with the
                    // result's error message. callback.onSuccess runs in both cases: a TaskResult
                    // with isSuccess false still yields SwitchUserResult(true, false, target).
                    onStatus(if (result.isSuccess) 0 else -1, result.errorInfo.message)
                    callback.onSuccess(SwitchUserResult(true, false, target))
                }, { e ->
                    SwitchListenerManager.setSwitching(false)
                    // Only an error emitted by the observable takes this path; its message
                    // (possibly null) goes to the monitor and to callback with code -1.
                    val error = ErrorResult(-1, e.message)
                    SwitchUserMonitorCode.reportRustOnlineResult(uniContext, entity, error, token)
                    driver.recordFailure("-1", e.message, Scene.SWITCH_ONLINE)
                    callback.onError(error)
                })
        }
    }
}
