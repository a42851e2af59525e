/*
 * Adapts a network response into a CompleteCallback. An error is logged and calls onFail. Success
 * clears the cached interceptor and then calls onSuccess.
 */
package com.ss.android.lark.conditional.access.nopermission.manager

import com.ss.android.lark.conditional.access.network.model.response.CommonData
import com.ss.android.lark.security.compliance.infra.log.ScsLogger
import com.ss.android.lark.security.compliance.infra.network.NetworkCallback
import com.ss.android.lark.security.compliance.infra.network.NetworkErrorResult
import com.ss.android.lark.security.compliance.infra.network.NetworkResponse
import java.lang.reflect.Type

internal class SendNetworkProbeCallback(private val callback: CompleteCallback) : NetworkCallback<CommonData> {

    /**
     * Tells the network layer to parse the response body as CommonData.
     */
    override fun getResponseType(): Type = CommonData::class.java

    override fun onError(result: NetworkErrorResult) {
        ScsLogger.error("NoPermissionModuleManager", "probe send error: ${result.errorMessage}")
        // The cached interceptor stays unchanged on error.
        callback.onFail()
    }

    override fun onSuccess(data: NetworkResponse<CommonData>) {
        ScsLogger.info("NoPermissionModuleManager", "probe send successfully")
        // The response body is not checked, so any successful response clears the cache.
        NoPermissionModuleManager.cachedInterceptor = ""
        callback.onSuccess()
    }
}
