/*
 * Runs a FIDO2/WebAuthn credential registration as a chain of steps held in a MutableStateFlow: a
 * begin request, an authenticator step shown through FidoShellActivity, a finish request and a
 * terminal success step. Each step's start issues its request or UI and, on success, calls
 * switchStep with the next step. Each step accepts only its one successor, so steps can be neither
 * skipped nor revisited. Failures go to FidoReporter with a code and message instead of moving the
 * chain. logParams gathers stage, log ids and error text, which reportResult sends as a success or
 * failure event depending on whether the chain ended at SuccessStep.
 */
package com.ss.lark.android.passport.biz.feature.fido2.session

import android.content.Context
import com.alibaba.fastjson.JSON
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.log.Log
import com.ss.android.lark.monitor.code.MonitorEvent
import com.ss.android.lark.passport.infra.service.IDomainService
import com.ss.android.lark.passport.infra.service.PassportConfigService
import com.ss.android.lark.passport.infra.switchuser.MonitorHelper
import com.ss.android.lark.passport.signinsdk_api.base.BaseStepData
import com.ss.android.lark.passport.signinsdk_api.base.log.UniContext
import com.ss.android.lark.utils.UIHelper
import com.ss.lark.android.passport.biz.feature.FeatureApi
import com.ss.lark.android.passport.biz.feature.fido2.FidoJson
import com.ss.lark.android.passport.biz.feature.fido2.FidoReporter
import com.ss.lark.android.passport.biz.feature.fido2.FidoShellActivity
import com.ss.lark.android.passport.biz.feature.fido2.model.RegisterResponse
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class WebauthnRegisterSession(
    context: Context,
    val config: RegisterConfig,
    val callback: (WebauthnRegisterSession, FidoSession.SessionCase) -> Unit
) : FidoSession(context) {

    /**
     * The initial BeginRequestStep is only constructed here; in this class, start is called on a
     * step only by switchStep.
     */
    private val stepFlow = MutableStateFlow<Step>(BeginRequestStep())

    val currentStep: Step
        get() = stepFlow.value

    private val uniContext = UniContext.newInstance("login", true)

    init {
        MonitorHelper.monitorEvent(
            MonitorEvent.PASSPORT_FIDO_REG_START,
            uniContext,
            mapOf("config" to config, "id" to this.context) + logParams
        )
    }

    //内部转移状态
    fun switchStep(step: Step) {
        // The current step's accepts decides the move, so an out-of-order request is silently
        // dropped: from BeginRequestStep, switchStep(FinishRequestStep(...)) does nothing.
        if (stepFlow.value.accepts(step)) {
            // Because this runs before the assignment, "stage" records the step being left, not
            // the one entered.
            logParams["stage"] = currentStep.name
            stepFlow.value = step
            // start runs only after the assignment, so callbacks fired from inside start already
            // see the new step as currentStep.
            stepFlow.value.start()
        }
    }

    /**
     * Success is judged by the step reached, not by sessionCase; any other step produces a failure
     * event carrying sessionCase.message.
     */
    override fun reportResult(sessionCase: SessionCase) {
        logParams["end_case"] = sessionCase.toString()
        if (currentStep is SuccessStep) {
            MonitorHelper.monitorSuccess(
                MonitorEvent.PASSPORT_FIDO_REG_SUCC, uniContext, 0L, logParams
            )
        } else {
            MonitorHelper.monitorFailure(
                MonitorEvent.PASSPORT_FIDO_REG_FAIL, uniContext, "-1", sessionCase.message, logParams
            )
        }
    }

    /**
     * Each subclass names the one step type it accepts as its successor; start performs the step's
     * work.
     */
    sealed class Step {
        abstract fun start()
        abstract fun accepts(step: Step): Boolean
        abstract val name: String
    }

    /**
     * displayName is sent with both the begin and the finish request.
     */
    class RegisterConfig {
        var enabled: Boolean = true
            private set
        var timeout = 0

        var displayName: String = ""
    }

    inner class BeginRequestStep : Step() {
        override val name: String = "begin_req"

        override fun accepts(step: Step): Boolean {
            return step is AuthStep
        }

        override fun start() {
            //检查手机锁屏密码是否设置
            if (!FidoReporter.isLockScreenSet(appContext)) {
                FidoReporter.report(
                    context, -4101,
                    UIHelper.getString(R.string.Lark_Passport_AccountSecurityCenter_AccountProtection_SecurityKeyManagementPage_LockScreenNotSetDesc)
                )
                return
            }

            FeatureApi.beginFlow(
                null,
                config.displayName,
                null,
                {
                    logParams["begin_logid"] = it
                    handleLogId(it)
                },
                createCallback(
                    { resp ->
                        runCatching {
                            // stepInfo is serialised back to JSON and parsed with Gson into
                            // RegisterResponse; a null anywhere along the chain throws, which
                            // runCatching catches.
                            val regResult = resp.data?.stepInfo?.toJSONString()?.let {
                                FidoJson.gson().fromJson(it, RegisterResponse::class.java)
                            } ?: throw NullPointerException("null stepinfo when bgn fido reg success:${requestId}")
                            return@runCatching regResult.copy()
                        }.onSuccess {
                            switchStep(AuthStep(it, requestId))
                        }.onFailure {
                            Log.e(TAG, "exception@beginFidoReg.onSuccess:$it")
                        }.exceptionOrNull()?.also {
                            FidoReporter.report(context, SessionCase.errorCode())
                        }
                    },
                    {
                        logParams["begin_req_err"] = it.toString()
                        FidoReporter.report(context, it.bizCode, it.errorMessage)
                    }
                )
            )
        }
    }

    inner class AuthStep(val response: RegisterResponse, private val requestId: String?) : Step(), UrlProvider {
        override val name: String = "auth"
        override val host: String =
            response.domain?.let { "https://$it" } ?: PassportConfigService.getDomainService().getAccountsHost(IDomainService.UrlUnitType.CURRENT_UNIT)

        fun handleAuthResult(resultStr: String?) {
            runCatching {
                // A parse exception or a null parsed object makes getOrNull return null, which
                // falls through to the error report.
                JSON.parseObject(resultStr).innerMap
            }.getOrNull()?.also {
                switchStep(FinishRequestStep(it))
            } ?: FidoReporter.report(context, SessionCase.errorCode())
        }

        override fun accepts(step: Step): Boolean {
            return step is FinishRequestStep
        }

        override fun start() {
            response.timeout?.let { timeout -> scope.launch {
                // delay takes milliseconds; when the response gives no timeout, no -4003 report
                // is scheduled.
                delay(timeout)
                FidoReporter.report(context, -4003, "Reg timeout!")
            } }

            // The whole session is handed to the activity, which must pass the authenticator
            // output back through handleAuthResult.
            FidoShellActivity.start(this@WebauthnRegisterSession)
        }
    }

    inner class FinishRequestStep(private val result: Map<String, Any>) : Step() {
        override val name: String = "finish_req"
        override fun accepts(step: Step): Boolean {
            return step is SuccessStep
        }

        override fun start() {
            // The map parsed from the authenticator result is sent as the payload that completes
            // registration.
            FeatureApi.finishFlow(
                null,
                config.displayName,
                result,
                {
                    handleFinishLogId(it)
                    logParams["finish_logid"] = it
                },
                createCallback(
                    {
                        // The response's data becomes SuccessStep's stepData, which stepInfo later
                        // exposes.
                        switchStep(SuccessStep(it.data))
                    },
                    {
                        logParams["finish_req_err"] = it.toString()
                        FidoReporter.report(context, it.bizCode, it.errorMessage)
                    }
                )
            )
        }
    }

    inner class SuccessStep(private val stepData: BaseStepData?) : Step() {
        override val name: String = "done"

        override fun accepts(step: Step): Boolean {
            // Returning false makes SuccessStep terminal: switchStep ignores every later request.
            return false
        }

        override fun start() {
            // A code of 0 with an empty message is the success report.
            FidoReporter.report(context, 0, "")
        }

        val stepInfo: Map<String, Any>
            get() {
                // Yields an empty map when stepData or its stepInfo is null, or when reading
                // innerMap throws.
                return runCatching {
                    stepData?.stepInfo?.innerMap
                }.getOrNull() ?: emptyMap()
            }
    }

    companion object {
        private const val TAG = "WebauthnRegisterSession"
    }
}
