/*
 * Sends one blocking CLEAR_DEVICE_CONFIG command through the injected RustClient and reports
 * whether a response came back. clearDeviceInfo first lets PatchProxy supply the result. It then
 * calls prepareRetrofit from BaseCommandService and sends a request with no fields set. A missing
 * result is logged and turned into false.
 */
package com.ss.android.lark.integrator.passport.serviceimpl.rust.global

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.device.v1.ClearDeviceConfigRequest
import com.bytedance.lark.pb.device.v1.ClearDeviceConfigResponse
import com.bytedance.lark.rustclient.api.RustClient
import com.bytedance.lark.rustclient.api.RustObservables
import com.bytedance.lark.rustclient.api.RustRequest
import com.ss.android.lark.passport.base.core.log.PassportLog
import com.ss.android.lark.passport.infra.base.service.BaseCommandService
import com.ss.android.lark.passport.infra.base.service.ClearDeviceInfoApi
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ClearDeviceConfigService @Inject constructor(private val rustClient: RustClient) : BaseCommandService(),
        ClearDeviceInfoApi {

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    override fun clearDeviceInfo(): Boolean {
        // When PatchProxy reports the call as supported, its result is cast to Boolean and
        // returned, and no request is sent.
        val patchProxyResult = PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 212844)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Boolean
        }
        PassportLog.info(getServiceName(), "clearDeviceInfo enter")

        // Called before the request is built, as in every service in this package.
        prepareRetrofit()
        // No fields are set on the builder, so the command alone says what to do.
        val requestBuilder = ClearDeviceConfigRequest.Builder()

        // Synchronous call; a null response means the request failed
        val response = RustObservables.resultOrNull(
                rustClient.send(RustRequest(requestBuilder, ClearDeviceConfigResponse.RAW_TYPE_ADAPTER, Command.CLEAR_DEVICE_CONFIG)).sync()) {
            // The error callback only logs debugMsg; the method then falls through to return
            // false.
            PassportLog.error(getServiceName(), "clearDeviceInfo error, " + it.debugMsg)
        }
        // Any non-null response counts as success; its content is not inspected.
        if (response != null) {
            PassportLog.info(getServiceName(), "clearDeviceInfo success")
            return true
        }
        return false
    }

    /**
     * Tag passed to every PassportLog call in this class.
     */
    override fun getServiceName(): String {
        return "ClearDeviceConfigCommandService"
    }
}
