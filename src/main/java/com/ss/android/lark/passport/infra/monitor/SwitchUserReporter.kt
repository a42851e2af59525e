/*
 * Each method forwards its arguments unchanged to the method of the same name on
 * SwitchUserMonitorCode and returns that result. This object adds nothing of its own, so any
 * change to what an event carries belongs in SwitchUserMonitorCode.
 */
package com.ss.android.lark.passport.infra.monitor

import com.norriren.framework.callback.Entity.ErrorResult
import com.ss.android.lark.passport.infra.entity.SwitchEntity
import com.ss.android.lark.passport.infra.switchuser.SwitchUserMonitorCode
import com.ss.android.lark.passport.signinsdk_api.base.log.UniContext

/** Reports the account switch's interception and network checks (SwitchUserMonitorCode's events). */
object SwitchUserReporter {
    @JvmStatic
    fun reportStartInterrupt(context: UniContext, entity: SwitchEntity) =
        SwitchUserMonitorCode.reportStartInterrupt(context, entity)

    /**
     * The error may be null. It is handed on without a check, so what a null error means is left
     * to SwitchUserMonitorCode.
     */
    @JvmStatic
    fun reportInterruptResult(context: UniContext, entity: SwitchEntity, error: ErrorResult?) =
        SwitchUserMonitorCode.reportInterruptResult(context, entity, error)

    @JvmStatic
    fun reportCheckNetStart(context: UniContext, entity: SwitchEntity) =
        SwitchUserMonitorCode.reportCheckNetStart(context, entity)

    @JvmStatic
    fun reportCheckNetResult(context: UniContext, entity: SwitchEntity, netAvailable: Boolean) =
        SwitchUserMonitorCode.reportCheckNetResult(context, entity, netAvailable)
}
