/*
 * Asks the server whether the signed-in tenant must be kicked off under IP restrictions, and hands
 * a positive answer to the IpLimitEventListener. schedulePing() delays by source and calls
 * startPing(). startPing() checks foreground state, network, the in-progress flag and the host,
 * then sends a GET built by buildRequest() through sendPing(), waiting for SDK initialization
 * first if needed. The pingInProgress flag is set in startPing() and cleared in sendPing()'s
 * callbacks, so new pings are refused while one is outstanding. Every response is reported as
 * success or error under scs_tenant_restrict_ping.
 */
package com.obralix.lark.emm.iplimit.ping

import com.bytedance.lark.sdk.Sdk
import com.bytedance.lark.sdk.SdkInitObserver
import com.norriren.framework.callback.UICallbackExecutor
import com.ss.android.lark.appcontext.applifecycle.AppLifecycle
import com.ss.android.lark.http.model.http.HttpMethod
import com.ss.android.lark.security.compliance.infra.log.ScsLogger
import com.ss.android.lark.security.compliance.infra.network.NetworkCallback
import com.ss.android.lark.security.compliance.infra.network.NetworkErrorResult
import com.ss.android.lark.security.compliance.infra.network.NetworkRequest
import com.ss.android.lark.security.compliance.infra.network.NetworkResponse
import com.ss.android.lark.security.compliance.infra.network.RequestBuilder
import com.ss.android.lark.security.compliance.infra.network.common.NetworkCommon
import com.ss.android.lark.security.compliance.infra.network.userscpoe.UserScopeRequestService
import com.ss.android.lark.security.compliance.infra.report.ComplianceReporter
import com.obralix.lark.emm.iplimit.config.IpLimitTenantConfig
import com.obralix.lark.emm.iplimit.network.PingResponseModel
import com.obralix.lark.emm.iplimit.service.IpLimitEventListener

import java.lang.reflect.Type

/**
 * 负责 IP 限制 ping 的请求构造与执行。
 */
class TenantRestrictionPinger(
    private val executor: IpLimitEventListener,
    private val requestService: UserScopeRequestService
) {

    /** 请求路径 */
    private val pingPath = "/lark/scs/compliance/ping_tenant_restriction"

    /** 用于避免 ping 任务并发执行。 */
    @Volatile
    private var pingInProgress = false

    /** 上报日志信息 */
    fun reportSuccess(source: String) {
        // The source is passed through as request_type, so each report records what triggered the
        // ping.
        ComplianceReporter.instance.report(
            "scs_tenant_restrict_ping",
            mapOf("request_type" to source, "type" to "success")
        )
    }

    fun reportError(source: String, errorCode: Int, errorMsg: String) {
        ComplianceReporter.instance.report(
            "scs_tenant_restrict_ping",
            mapOf("request_type" to source, "type" to "error", "error_code" to errorCode, "error_msg" to errorMsg)
        )
    }

    /** 启动 ping 任务*/
    fun startPing(source: String) {
        // These early returns happen before pingInProgress is set, so they never leave the flag
        // raised.
        if (!AppLifecycle.inst().isForeground) {
            ScsLogger.instance.info(TAG, "ping request return: app not front")
            return
        }
        if (!executor.isNetworkAvailable())  {
            ScsLogger.instance.info(TAG, "ping request return: network not available")
            return
        }
        if (pingInProgress) {
            ScsLogger.instance.info(TAG, "ping request return: task executing")
            return
        }
        // The flag is set before the host lookup, and the empty-host branch clears it again.
        // Otherwise only a sendPing() callback clears it, so every later startPing() is turned
        // away while waiting for SDK initialization.
        pingInProgress = true
        val host = NetworkCommon.instance.host()
        if (host.isNullOrEmpty()) {
            ScsLogger.instance.info(TAG, "ping request host null")
            pingInProgress = false
            return
        } else {
            ScsLogger.instance.info(TAG, "ping request host: $host")
        }
        if (!Sdk.getInstance().hasInit()) {
            ScsLogger.instance.info(TAG, "rust sdk not init")
            // The observer builds the request from the host read here and sends it once
            // initialization completes.
            Sdk.getInstance().observeSdkInit(object : SdkInitObserver {
                override fun onSdkInit() {
                    ScsLogger.instance.info(TAG, "rust sdk init finished, start upgrade")
                    sendPing(buildRequest(host), source)
                }
            })
        } else {
            sendPing(buildRequest(host), source)
        }
    }

    /**
     * Calling this directly does not set pingInProgress, although both callbacks clear it.
     */
    fun sendPing(request: NetworkRequest, source: String) {
        requestService.send(
            request,
            object : NetworkCallback<PingResponseModel> {
                override fun responseType(): Type = PingResponseModel::class.java

                override fun onError(networkErrorResult: NetworkErrorResult) {
                    pingInProgress = false
                    // A null error message is reported as an empty string.
                    reportError(source, networkErrorResult.originalErrorCode,networkErrorResult.errorMessage ?: "")
                    ScsLogger.instance.info(
                        TAG,
                        "ping request error: errorCode=${networkErrorResult.originalErrorCode}, " +
                            "errorType= ${networkErrorResult.errorType}, errorMsg = ${networkErrorResult.errorMessage}"
                    )
                }

                override fun onSuccess(data: NetworkResponse<PingResponseModel>) {
                    pingInProgress = false
                    ScsLogger.instance.info(TAG, "ping request success")
                    // Success is reported for any response, including one with no body or with
                    // shouldKickOff false.
                    reportSuccess(source)
                    val model = data.body()
                    if (model != null && model.shouldKickOff) {
                        // A kick-off naming another tenant is ignored. For example, a response for
                        // tenant A that arrives after switching to tenant B is only logged.
                        if (model.tenantId != IpLimitTenantConfig.currentTenantId()) {
                            ScsLogger.instance.info(TAG, "ping request tenantId not match")
                            return
                        }
                        // The kick-off is posted through UICallbackExecutor instead of running
                        // inside the network callback.
                        UICallbackExecutor.execute(Runnable {
                            ScsLogger.instance.info(TAG, "ping request,log out")
                            executor.onKickOff(model.tenantId)
                        })
                    } else {
                        ScsLogger.instance.info(TAG, "ping request should_kick_off: false")
                    }
                }
            }
        )
    }

    /**
     * Only the host varies; the path and the GET method are fixed.
     */
    fun buildRequest(host: String): NetworkRequest =
        RequestBuilder.Builder(true)
            .host(host)
            .path(pingPath)
            .method(HttpMethod.GET)
            .build()

    fun schedulePing(source: String) {
        // "login" waits 1000 ms, "lifecycle" 300 ms, and any other source runs at once. Delayed
        // runs still pass through every startPing() check when they fire.
        if (source == "login") {
            UICallbackExecutor.executeDelayed(
                Runnable { startPing(source) },
                1000L
            )
        } else if (source == "lifecycle"){
            UICallbackExecutor.executeDelayed(
                Runnable { startPing(source) },
                300L
            )
        } else {
            startPing(source)
        }
    }

    companion object {
        private const val TAG = "UserIPLimit_US"
    }
}
