/*
 * Sends the probe that asks the conditional access server about the device, as a POST to the
 * configured API host. Its body is whatever content NoPermissionModuleManager stored from the last
 * security action, and the outcome reaches the caller through a callback typed for CommonData.
 */
package com.ss.android.lark.conditional.access.network.service

import com.ss.android.lark.conditional.access.network.model.response.CommonData
import com.ss.android.lark.conditional.access.nopermission.manager.NoPermissionModuleManager
import com.ss.android.lark.http.model.http.HttpMethod
import com.ss.android.lark.security.compliance.infra.network.NetworkCallback
import com.ss.android.lark.security.compliance.infra.network.NetworkErrorResult
import com.ss.android.lark.security.compliance.infra.network.RequestBuilder
import com.ss.android.lark.security.compliance.infra.network.common.NetworkCommon
import com.ss.android.lark.security.compliance.infra.network.userscpoe.UserScopeRequestService

/**
 * The conditional access's requests: the probe that asks the server whether the device has
 * permission again, with what the no-permission action carried.
 */
class ConditionalAccessNetDependency(private val service: UserScopeRequestService = UserScopeRequestService()) {
    fun sendProbe(callback: NetworkCallback<CommonData>) {
        val host = NetworkCommon.instance.host()
        // With no host configured, the caller gets a network-type error with code -1 at once and
        // no request is built.
        if (host.isNullOrEmpty()) {
            callback.onError(NetworkErrorResult(NetworkErrorResult.TYPE_NETWORK, -1, "no api host"))
            return
        }
        val request = RequestBuilder.Builder(true).host(host).path(PROBE_PATH).method(HttpMethod.POST)
            .body(NoPermissionModuleManager.probeContent).build()
        service.send(request, callback)
    }

    companion object {
        const val PROBE_PATH = "/lark/scs/conditional_access/probe"
    }
}
