/*
 * Records telemetry for the user-switch flow: each step of a switch gets a pair of monitor codes,
 * one for its start and one for its result, under the shared domain
 * "client.monitor.passport.switch_user". A start method flushes the start event and returns a
 * StartToken holding the current time. The matching report method is handed that token, marks
 * success or failure from an optional ErrorResult, adds the elapsed milliseconds as "duration",
 * and flushes. Most events are built through buildMonitor, which tags them with the switch reason,
 * switch type, tasked flag and feature flag taken from the SwitchEntity and global config at the
 * moment of reporting. The wrap methods tie this pairing to an IGetDataCallback, so a caller gets
 * the start and result events without calling them by hand.
 */
package com.ss.android.lark.passport.infra.switchuser

import com.norriren.framework.callback.Entity.ErrorResult
import com.norriren.framework.callback.IGetDataCallback
import com.ss.android.lark.opmonitor.model.OPMonitorCode
import com.ss.android.lark.opmonitor.model.OPMonitorLevel
import com.ss.android.lark.opmonitor.service.OPMonitor
import com.ss.android.lark.passport.infra.entity.SwitchEntity
import com.ss.android.lark.passport.infra.gray.GrayManager
import com.ss.android.lark.passport.infra.service.PassportConfigService
import com.ss.android.lark.passport.signinsdk_api.base.log.UniContext
import com.ss.android.lark.passport.signinsdk_api.feature.listener.user_switch.SwitchUserResult

/**
 * Instances can only be made inside this class, so the companion fields are the full set of codes;
 * each carries a numeric code, a level and an event name. Every code in the list below is
 * distinct, so a new event needs a number not already taken.
 */
class SwitchUserMonitorCode private constructor(
        code: Int, level: OPMonitorLevel, msg: String
) : OPMonitorCode(
        "client.monitor.passport.switch_user",
        code,
        level,
        msg) {

    companion object {
        /**
         * Returns the companion object itself, so reporter.startSwitchUser(...) and a direct
         * startSwitchUser(...) call the same method.
         */
        val reporter get() = this
        /**
         * Short-named alias that forwards its arguments in the same order to
         * reportSwitchIdentityResult: c is the context, e the entity, r the optional error, w the
         * needWaitUpdate flag and t the token from startSwitchIdentity.
         */
        fun endSwitchIdentity(c: UniContext, e: SwitchEntity, r: ErrorResult?, w: Boolean, t: StartToken) = reportSwitchIdentityResult(c, e, r, w, t)
        /**
         * Logged once when a switch is requested, before any timed step; it has no result partner
         * and no duration.
         */
        @JvmField val switchUserEntry = SwitchUserMonitorCode(10000, OPMonitorLevel.NORMAL, "switch_user_entry")

        @JvmField val switchUserStart = SwitchUserMonitorCode(10001, OPMonitorLevel.NORMAL, "switch_user_start")
        @JvmField val switchUserResult = SwitchUserMonitorCode(10002, OPMonitorLevel.NORMAL, "switch_user_result")

        @JvmField val checkNetStart = SwitchUserMonitorCode(10003, OPMonitorLevel.NORMAL, "check_net_start")
        @JvmField val checkNetResult = SwitchUserMonitorCode(10004, OPMonitorLevel.NORMAL, "check_net_result")

        @JvmField val startInterrupt = SwitchUserMonitorCode(10005, OPMonitorLevel.NORMAL, "start_interrupt")
        @JvmField val interruptResult = SwitchUserMonitorCode(10006, OPMonitorLevel.NORMAL, "interrupt_result")

        @JvmField val getUserInfoStart = SwitchUserMonitorCode(10008, OPMonitorLevel.NORMAL, "get_user_info_start")
        @JvmField val getUserInfoResult = SwitchUserMonitorCode(10009, OPMonitorLevel.NORMAL, "get_user_info_result")

        @JvmField val switchIdentityStart = SwitchUserMonitorCode(10010, OPMonitorLevel.NORMAL, "switch_identity_start")
        @JvmField val switchIdentityResult = SwitchUserMonitorCode(10011, OPMonitorLevel.NORMAL, "switch_identity_result")

        @JvmField val getDeviceInfoStart = SwitchUserMonitorCode(10012, OPMonitorLevel.NORMAL, "get_device_info_start")
        @JvmField val getDeviceInfoResult = SwitchUserMonitorCode(10013, OPMonitorLevel.NORMAL, "get_device_info_result")

        @JvmField val rustOfflineStart = SwitchUserMonitorCode(10014, OPMonitorLevel.NORMAL, "rust_offline_start")
        @JvmField val rustOfflineResult = SwitchUserMonitorCode(10015, OPMonitorLevel.NORMAL, "rust_offline_result")

        @JvmField val rustSetEnvStart = SwitchUserMonitorCode(10016, OPMonitorLevel.NORMAL, "rust_set_env_start")
        @JvmField val rustSetEnvResult = SwitchUserMonitorCode(10017, OPMonitorLevel.NORMAL, "rust_set_env_result")

        @JvmField val rustSetDeviceInfoStart = SwitchUserMonitorCode(10018, OPMonitorLevel.NORMAL, "rust_set_device_info_start")
        @JvmField val rustSetDeviceInfoResult = SwitchUserMonitorCode(10019, OPMonitorLevel.NORMAL, "rust_set_device_info_result")

        @JvmField val rustOnlineStart = SwitchUserMonitorCode(10020, OPMonitorLevel.NORMAL, "rust_online_start")
        @JvmField val rustOnlineResult = SwitchUserMonitorCode(10021, OPMonitorLevel.NORMAL, "rust_online_result")

        @JvmField val afterSwitchNotifyStart = SwitchUserMonitorCode(10022, OPMonitorLevel.NORMAL, "after_switch_notify_start")
        @JvmField val afterSwitchNotifyComplete = SwitchUserMonitorCode(10023, OPMonitorLevel.NORMAL, "after_switch_notify_complete")

        @JvmField val rollbackStart = SwitchUserMonitorCode(10024, OPMonitorLevel.NORMAL, "rollback_start")
        @JvmField val rollbackResult = SwitchUserMonitorCode(10025, OPMonitorLevel.NORMAL, "rollback_result")

        @JvmField val autoSwitchStart = SwitchUserMonitorCode(10026, OPMonitorLevel.NORMAL, "auto_switch_start")
        @JvmField val autoSwitchResult = SwitchUserMonitorCode(10027, OPMonitorLevel.NORMAL, "auto_switch_result")

        @JvmField val checkStatusStart = SwitchUserMonitorCode(10028, OPMonitorLevel.NORMAL, "check_status_start")
        @JvmField val checkStatusResult = SwitchUserMonitorCode(10029, OPMonitorLevel.NORMAL, "check_status_result")

        /**
         * Maps a numeric switch reason to the label stored in the "switch_reason" category.
         * Reasons 2, 8 and 9 all share "logout", and any other value, including 0 and negatives,
         * gives "unknown"; for example 5 gives "applink" and 10 gives "unknown".
         */
        fun switchReasonName(switchReason: Int): String {
            return when (switchReason) {
                1 -> "session_invalid"
                3 -> "enter_app"
                4 -> "external"
                5 -> "applink"
                6 -> "unregister"
                7 -> "operation_center"
                2,
                8,
                9 -> "logout"

                else -> "unknown"
            }
        }

        /**
         * The checks run in order and the first match wins, so a retry is "retry" even when it
         * also skips the interface call, and reason 3 is "passive" only when neither flag is set.
         * For example, reason 3 with isSkipInterfaceCall set gives "fast", and reason 5 with no
         * flags gives "on_demand".
         */
        fun switchTypeName(entity: SwitchEntity): String {
            return when {
                entity.isRetry -> "retry"
                entity.isSkipInterfaceCall -> "fast"
                entity.switchReason == 3 -> "passive"
                else -> "on_demand"
            }
        }

        /**
         * The infix and on Boolean does not short-circuit, so both the feature flag and
         * GrayManager are queried on every call. Nothing is cached, so each event reflects the
         * flags at the time it is built.
         */
        fun isTasked() = PassportConfigService.getInstance().isFgEnable("lark.passport.client_switchuser_tasked") and GrayManager.isEnabled()

        /**
         * Private: the only caller here is wrapStringCallback, which sends the rollback start
         * event and keeps the returned token for the result event.
         */
        private fun startRollback(context: UniContext, entity: SwitchEntity): StartToken {
            SwitchUserMonitorCode.rollbackStart.buildMonitor(context, entity)
                .flush()
            return StartToken(SwitchUserMonitorCode.rollbackStart)
        }

        /**
         * The duration is the time since token.startTime. For example, a token created at 1,000 ms
         * and a report at 1,450 ms give "450". On failure the error's numeric code is turned into
         * a string and its debugMsg becomes the error message.
         */
        fun reportRollbackResult(context: UniContext, entity: SwitchEntity, error: ErrorResult?, token: StartToken) {
            SwitchUserMonitorCode.rollbackResult.buildMonitor(context, entity).let {
                if (error == null) {
                    it.setResultTypeSuccess()
                } else {
                    it.setErrorCode(error.code.toString())
                    it.setErrorMessage(error.debugMsg)
                    it.setResultTypeFail()
                }
                // The let block returns the same monitor so that the duration metric and flush go
                // onto the object whose result type was just set.
                it
            }.addMetricValue("duration", (System.currentTimeMillis() - token.startTime).toString())
                .flush()
        }

        /**
         * Auto switches have no SwitchEntity, so this builds the monitor straight from
         * MonitorHelper rather than buildMonitor. As a result the tasked and feature_enable
         * categories are absent, and switch_type is always "auto".
         */
        fun startAutoSwitch(context: UniContext, switchReason: Int): StartToken {
            MonitorHelper.getMonitor(SwitchUserMonitorCode.autoSwitchStart, context)
                .addCategoryValue("switch_reason", switchReasonName(switchReason))
                .addCategoryValue("switch_type", "auto")
                .flush()
            return StartToken(SwitchUserMonitorCode.autoSwitchStart)
        }

        /**
         * Pass the same switchReason that was given to startAutoSwitch so the start and result
         * events carry the same "switch_reason" label.
         */
        fun reportAutoSwitchResult(context: UniContext, switchReason: Int, error: ErrorResult?, token: StartToken) {
            MonitorHelper.getMonitor(SwitchUserMonitorCode.autoSwitchResult, context)
                .addCategoryValue("switch_reason", switchReasonName(switchReason))
                .addCategoryValue("switch_type", "auto")
                .let {
                    if (error == null) {
                        it.setResultTypeSuccess()
                    } else {
                        it.setErrorCode(error.code.toString())
                        it.setErrorMessage(error.debugMsg)
                        it.setResultTypeFail()
                    }
                    it
                }
                .addMetricValue("duration", (System.currentTimeMillis() - token.startTime).toString())
                .flush()
        }

        /**
         * Works like startAutoSwitch: no entity, the reason label comes from switchReasonName, and
         * switch_type is fixed to "auto".
         */
        fun startCheckStatus(context: UniContext, switchReason: Int): StartToken {
            MonitorHelper.getMonitor(SwitchUserMonitorCode.checkStatusStart, context)
                .addCategoryValue("switch_reason", switchReasonName(switchReason))
                .addCategoryValue("switch_type", "auto")
                .flush()
            return StartToken(SwitchUserMonitorCode.checkStatusStart)
        }

        /**
         * Closes the timing opened by startCheckStatus; a null error is recorded as success.
         */
        fun reportCheckStatusResult(context: UniContext, switchReason: Int, error: ErrorResult?, token: StartToken) {
            MonitorHelper.getMonitor(SwitchUserMonitorCode.checkStatusResult, context)
                .addCategoryValue("switch_reason", switchReasonName(switchReason))
                .addCategoryValue("switch_type", "auto")
                .let {
                    if (error == null) {
                        it.setResultTypeSuccess()
                    } else {
                        it.setErrorCode(error.code.toString())
                        it.setErrorMessage(error.debugMsg)
                        it.setResultTypeFail()
                    }
                    it
                }
                .addMetricValue("duration", (System.currentTimeMillis() - token.startTime).toString())
                .flush()
        }

        /**
         * Wraps an optional string callback so that a rollback is timed from the moment of
         * wrapping, not from when the operation is started. Whichever of onSuccess or onError
         * fires sends one rollback_result event and then forwards to the caller. If callback is
         * null, the event is still reported and nothing is forwarded.
         */
        fun wrapStringCallback(context: UniContext, entity: SwitchEntity, callback: IGetDataCallback<String>?): IGetDataCallback<String> {
            // The token is created here, once, so every report from this wrapper measures from the
            // same start time.
            val token = startRollback(context, entity)
            return object : IGetDataCallback<String> {
                override fun onSuccess(data: String?) {
                    // Reporting before forwarding means the result event is already flushed if the
                    // caller's callback throws.
                    reportRollbackResult(context, entity, null, token)
                    callback?.onSuccess(data)
                }

                override fun onError(error: ErrorResult) {
                    reportRollbackResult(context, entity, error, token)
                    callback?.onError(error)
                }
            }
        }

        /**
         * Sends a single untimed event; it returns no token and has no matching result report.
         */
        fun reportSwitchUserEntry(context: UniContext, entity: SwitchEntity) {
            SwitchUserMonitorCode.switchUserEntry.buildMonitor(context, entity).flush()
        }

        /**
         * The token is created after the start event is flushed, so the time spent flushing is not
         * counted in the later duration.
         */
        fun startSwitchUser(context: UniContext, entity: SwitchEntity): StartToken {
            SwitchUserMonitorCode.switchUserStart.buildMonitor(context, entity).flush()
            return StartToken(SwitchUserMonitorCode.switchUserStart)
        }

        /**
         * Unlike the other result reports, this one adds "uni_did" = "1" when the universal device
         * id is in use. When it is not in use the category is left out rather than set to "0".
         */
        fun reportSwitchUserResult(context: UniContext, entity: SwitchEntity, error: ErrorResult?, token: StartToken) {
            val builder = SwitchUserMonitorCode.switchUserResult.buildMonitor(context, entity)
            if (PassportConfigService.getInstance().useUniversalDID()) {
                builder.addCategoryValue("uni_did", "1")
            }
            if (error == null) {
                builder.setResultTypeSuccess()
            } else {
                builder.setErrorCode(error.code.toString())
                builder.setErrorMessage(error.debugMsg)
                builder.setResultTypeFail()
            }

            // The duration spans the whole switch, measured from the token made in
            // startSwitchUser.
            builder.addMetricValue("duration", (System.currentTimeMillis() - token.startTime).toString())
                .flush()
        }

        /**
         * Same pattern as wrapStringCallback, but for the whole switch. Creating the wrapper emits
         * switch_user_start immediately, and the first callback invocation emits
         * switch_user_result. Each further invocation would emit another result event.
         */
        fun wrapSwitchUserCallback(context: UniContext, entity: SwitchEntity, callback: IGetDataCallback<SwitchUserResult>?): IGetDataCallback<SwitchUserResult> {
            // The start event is sent at wrap time, so the wrapper should be created right when
            // the switch begins.
            val token = startSwitchUser(context, entity)
            return object : IGetDataCallback<SwitchUserResult> {
                override fun onSuccess(result: SwitchUserResult?) {
                    reportSwitchUserResult(context, entity, null, token)
                    callback?.onSuccess(result)
                }

                override fun onError(error: ErrorResult) {
                    reportSwitchUserResult(context, entity, error, token)
                    callback?.onError(error)
                }
            }
        }

        /**
         * The network check start is not timed: no token is returned and the result carries no
         * duration.
         */
        fun reportCheckNetStart(context: UniContext, entity: SwitchEntity) {
            SwitchUserMonitorCode.checkNetStart.buildMonitor(context, entity).flush()
        }

        /**
         * The outcome is a plain boolean, so a failed check is marked failed without any error
         * code or message.
         */
        fun reportCheckNetResult(context: UniContext, entity: SwitchEntity, netAvailable: Boolean) {
            val builder = SwitchUserMonitorCode.checkNetResult.buildMonitor(context, entity)
            if (netAvailable) {
                builder.setResultTypeSuccess()
            } else {
                builder.setResultTypeFail()
            }
            builder.flush()
        }

        /**
         * Untimed start marker; reportInterruptResult pairs with it by event name only.
         */
        fun reportStartInterrupt(context: UniContext, entity: SwitchEntity) {
            SwitchUserMonitorCode.startInterrupt.buildMonitor(context, entity).flush()
        }

        /**
         * A null error means success. No duration metric is added because there is no token.
         */
        fun reportInterruptResult(context: UniContext, entity: SwitchEntity, error: ErrorResult?) {
            SwitchUserMonitorCode.interruptResult.buildMonitor(context, entity)
                .let {
                    if (error == null) {
                        it.setResultTypeSuccess()
                    } else {
                        it.setErrorCode(error.code.toString())
                        it.setErrorMessage(error.debugMsg)
                        it.setResultTypeFail()
                    }
                    it
                }
                .flush()
        }

        /**
         * Returns the token that reportGetUserInfoResult needs to compute its duration.
         */
        fun startGetUserInfo(context: UniContext, entity: SwitchEntity): StartToken {
            SwitchUserMonitorCode.getUserInfoStart.buildMonitor(context, entity).flush()
            return StartToken(SwitchUserMonitorCode.getUserInfoStart)
        }

        /**
         * Same success or failure marking as the other timed results, measured against the token
         * from startGetUserInfo.
         */
        fun reportGetUserInfoResult(context: UniContext, entity: SwitchEntity, error: ErrorResult?, token: StartToken) {
            SwitchUserMonitorCode.getUserInfoResult.buildMonitor(context, entity)
                .let {
                    if (error == null) {
                        it.setResultTypeSuccess()
                    } else {
                        it.setErrorCode(error.code.toString())
                        it.setErrorMessage(error.debugMsg)
                        it.setResultTypeFail()
                    }
                    it
                }
                .addMetricValue("duration", (System.currentTimeMillis() - token.startTime).toString())
                .flush()
        }

        /**
         * needWaitUpdate picks the "request_type" label: true gives "after_cross_env", false gives
         * "default". The result report must be given the same flag so the two events carry the
         * same label.
         */
        fun startSwitchIdentity(context: UniContext, entity: SwitchEntity, needWaitUpdate: Boolean): StartToken {
            SwitchUserMonitorCode.switchIdentityStart.buildMonitor(context, entity)
                .addCategoryValue("request_type", if (needWaitUpdate) "after_cross_env" else "default")
                .flush()
            return StartToken(SwitchUserMonitorCode.switchIdentityStart)
        }

        /**
         * The request_type category is added after the result fields but before flush, so it lands
         * on the same event.
         */
        fun reportSwitchIdentityResult(context: UniContext, entity: SwitchEntity, error: ErrorResult?, needWaitUpdate: Boolean, token: StartToken) {
            SwitchUserMonitorCode.switchIdentityResult.buildMonitor(context, entity)
                .let {
                    if (error == null) {
                        it.setResultTypeSuccess()
                    } else {
                        it.setErrorCode(error.code.toString())
                        it.setErrorMessage(error.debugMsg)
                        it.setResultTypeFail()
                    }
                    it
                }
                .addCategoryValue("request_type", if (needWaitUpdate) "after_cross_env" else "default")
                .addMetricValue("duration", (System.currentTimeMillis() - token.startTime).toString())
                .flush()
        }

        /**
         * Starts the device-info step timing; the result is reported by reportGetDeviceInfoResult
         * with this token.
         */
        fun startGetDeviceInfo(context: UniContext, entity: SwitchEntity): StartToken {
            SwitchUserMonitorCode.getDeviceInfoStart.buildMonitor(context, entity).flush()
            return StartToken(SwitchUserMonitorCode.getDeviceInfoStart)
        }

        /**
         * Closes the device-info timing. Success or failure comes only from whether error is null.
         */
        fun reportGetDeviceInfoResult(context: UniContext, entity: SwitchEntity, error: ErrorResult?, token: StartToken) {
            SwitchUserMonitorCode.getDeviceInfoResult.buildMonitor(context, entity)
                .let {
                    if (error == null) {
                        it.setResultTypeSuccess()
                    } else {
                        it.setErrorCode(error.code.toString())
                        it.setErrorMessage(error.debugMsg)
                        it.setResultTypeFail()
                    }
                    it
                }
                .addMetricValue("duration", (System.currentTimeMillis() - token.startTime).toString())
                .flush()
        }

        /**
         * The four rust steps (offline, set env, set device info, online) share one layout:
         * "request_type" is "rollback" when the entity is part of a rollback and "default"
         * otherwise.
         */
        fun startRustOffline(context: UniContext, entity: SwitchEntity): StartToken {
            SwitchUserMonitorCode.rustOfflineStart.buildMonitor(context, entity)
                .let {
                    // The let returns what addCategoryValue returns, and flush is then called on
                    // that.
                    it.addCategoryValue("request_type", if (entity.isFromRollback) "rollback" else "default")
                }
                .flush()
            return StartToken(SwitchUserMonitorCode.rustOfflineStart)
        }

        /**
         * request_type is read from the entity again here, so the label matches the start event
         * only if isFromRollback has not changed in between.
         */
        fun reportRustOfflineResult(context: UniContext, entity: SwitchEntity, error: ErrorResult?, token: StartToken) {
            SwitchUserMonitorCode.rustOfflineResult.buildMonitor(context, entity)
                .let {
                    if (error == null) {
                        it.setResultTypeSuccess()
                    } else {
                        it.setErrorCode(error.code.toString())
                        it.setErrorMessage(error.debugMsg)
                        it.setResultTypeFail()
                    }
                    it
                }
                .addCategoryValue("request_type", if (entity.isFromRollback) "rollback" else "default")
                .addMetricValue("duration", (System.currentTimeMillis() - token.startTime).toString())
                .flush()
        }

        /**
         * Same layout as startRustOffline, for the environment-setting step.
         */
        fun startRustSetEnv(context: UniContext, entity: SwitchEntity): StartToken {
            SwitchUserMonitorCode.rustSetEnvStart.buildMonitor(context, entity)
                .let {
                    it.addCategoryValue("request_type", if (entity.isFromRollback) "rollback" else "default")
                }
                .flush()
            return StartToken(SwitchUserMonitorCode.rustSetEnvStart)
        }

        fun reportRustSetEnvResult(context: UniContext, entity: SwitchEntity, error: ErrorResult?, token: StartToken) {
            SwitchUserMonitorCode.rustSetEnvResult.buildMonitor(context, entity)
                .let {
                    if (error == null) {
                        it.setResultTypeSuccess()
                    } else {
                        it.setErrorCode(error.code.toString())
                        it.setErrorMessage(error.debugMsg)
                        it.setResultTypeFail()
                    }
                    it
                }
                .addCategoryValue("request_type", if (entity.isFromRollback) "rollback" else "default")
                .addMetricValue("duration", (System.currentTimeMillis() - token.startTime).toString())
                .flush()
        }

        /**
         * Same layout as startRustOffline, for the device-info step on the rust side.
         */
        fun startRustSetDeviceInfo(context: UniContext, entity: SwitchEntity): StartToken {
            SwitchUserMonitorCode.rustSetDeviceInfoStart.buildMonitor(context, entity)
                .let {
                    it.addCategoryValue("request_type", if (entity.isFromRollback) "rollback" else "default")
                }
                .flush()
            return StartToken(SwitchUserMonitorCode.rustSetDeviceInfoStart)
        }

        fun reportRustSetDeviceInfoResult(context: UniContext, entity: SwitchEntity, error: ErrorResult?, token: StartToken) {
            SwitchUserMonitorCode.rustSetDeviceInfoResult.buildMonitor(context, entity)
                .let {
                    if (error == null) {
                        it.setResultTypeSuccess()
                    } else {
                        it.setErrorCode(error.code.toString())
                        it.setErrorMessage(error.debugMsg)
                        it.setResultTypeFail()
                    }
                    it
                }
                .addCategoryValue("request_type", if (entity.isFromRollback) "rollback" else "default")
                .addMetricValue("duration", (System.currentTimeMillis() - token.startTime).toString())
                .flush()
        }

        /**
         * Same layout as startRustOffline, for bringing the rust side back online.
         */
        fun startRustOnline(context: UniContext, entity: SwitchEntity): StartToken {
            SwitchUserMonitorCode.rustOnlineStart.buildMonitor(context, entity)
                .let {
                    it.addCategoryValue("request_type", if (entity.isFromRollback) "rollback" else "default")
                }
                .flush()
            return StartToken(SwitchUserMonitorCode.rustOnlineStart)
        }

        fun reportRustOnlineResult(context: UniContext, entity: SwitchEntity, error: ErrorResult?, token: StartToken) {
            SwitchUserMonitorCode.rustOnlineResult.buildMonitor(context, entity)
                .let {
                    if (error == null) {
                        it.setResultTypeSuccess()
                    } else {
                        it.setErrorCode(error.code.toString())
                        it.setErrorMessage(error.debugMsg)
                        it.setResultTypeFail()
                    }
                    it
                }
                .addCategoryValue("request_type", if (entity.isFromRollback) "rollback" else "default")
                .addMetricValue("duration", (System.currentTimeMillis() - token.startTime).toString())
                .flush()
        }

        /**
         * success is not an error check; it chooses "notify_type" ("success" or "fail"), which
         * tells whether the notification being timed follows a successful or a failed switch.
         */
        fun startAfterSwitchNotify(context: UniContext, entity: SwitchEntity, success: Boolean): StartToken {
            SwitchUserMonitorCode.afterSwitchNotifyStart.buildMonitor(context, entity)
                .addCategoryValue("notify_type", if (success) "success" else "fail")
                .flush()
            return StartToken(SwitchUserMonitorCode.afterSwitchNotifyStart)
        }

        /**
         * Pass the same success value as the start call so both events share a notify_type. No
         * result type is set, only the label and the duration.
         */
        fun reportAfterSwitchNotifyComplete(context: UniContext, entity: SwitchEntity, success: Boolean, token: StartToken) {
            SwitchUserMonitorCode.afterSwitchNotifyComplete.buildMonitor(context, entity)
                .addCategoryValue("notify_type", if (success) "success" else "fail")
                .addMetricValue("duration", (System.currentTimeMillis() - token.startTime).toString())
                .flush()
        }
    }

    /**
     * startTime defaults to the time of construction, and every duration is computed as the report
     * time minus this value.
     */
    class StartToken(
        private val monitorCode: SwitchUserMonitorCode,
        val startTime: Long = System.currentTimeMillis()
    )

    /**
     * Instance method: this is the code being reported. It adds the four shared categories,
     * computed fresh on each call from the entity and global flags, and returns the monitor
     * unflushed, so the caller can add more fields before calling flush.
     */
    fun buildMonitor(context: UniContext, entity: SwitchEntity): OPMonitor {
        val builder = MonitorHelper.getMonitor(this, context)
            .addCategoryValue("switch_reason", switchReasonName(entity.switchReason))
            .addCategoryValue("tasked", if (isTasked()) "1" else "0")
            .addCategoryValue("switch_type", switchTypeName(entity))
            .addCategoryValue("feature_enable", if (GrayManager.isEnabled()) "1" else "0")
        return builder
    }
}
