/*
 * Sends this device's details to the Rust core with SET_DEVICE and returns whether a non-null
 * reply came back. The request carries the given device id, OS release, model, app name, channel
 * and Rust init info. The install id is added only when present. awaitOrNull's result is used
 * directly as the return value, so the exchange finishes before this method returns. Failures are
 * logged and turn into false.
 */
package com.ss.android.lark.integrator.passport.serviceimpl.rust.global

import android.os.Build
import android.text.TextUtils

import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.device.v1.SetDeviceRequest
import com.bytedance.lark.pb.device.v1.SetDeviceResponse
import com.bytedance.lark.rustclient.api.GlobalRustClient
import com.bytedance.lark.rustclient.api.RustRequest
import com.bytedance.lark.rustclient.api.awaitOrNull
import com.ss.android.lark.passport.base.core.log.PassportLog
import com.ss.android.lark.passport.device.service.impl.DeviceService
import com.ss.android.lark.passport.infra.base.rust.RustBaseService
import com.ss.android.lark.passport.infra.base.rust.SetDeviceApi
import com.ss.android.lark.passport.infra.service.PassportConfigService
import com.ss.android.lark.rustinfrabridge.init.RustInitRequestFactory
import com.ss.android.lark.utils.UIHelper

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SetDeviceService @Inject constructor(private val globalRustClient: GlobalRustClient) : RustBaseService(), SetDeviceApi {
    override fun getLogTag(): String {
        return "SetDeviceCommandService"
    }

    override fun setDeviceInfo(deviceId: String?, installId: String?): Boolean {
        // userUnit is read only for the log line.
        val userUnit = PassportConfigService.getInstance().userUnit
        PassportLog.info(logTag, "setDeviceInfo enter, DeviceId = $deviceId,InstallId = $installId, userUnit:$userUnit")
        checkInit()
        val setDeviceRequestBuilder = SetDeviceRequest.Builder()
        setDeviceRequestBuilder.deviceId(deviceId)
                .osVersion(Build.VERSION.RELEASE)
                .deviceModel(Build.MODEL)
                .appName(UIHelper.getAppName())
                .channel(DeviceService.getInstance().channel)
                .initInfo(RustInitRequestFactory.create())
        // TextUtils.isEmpty is true for both null and "", so either leaves the install id unset.
        if (!TextUtils.isEmpty(installId)) {
            setDeviceRequestBuilder.installId(installId)
        }

        val response = globalRustClient.send(RustRequest(setDeviceRequestBuilder, SetDeviceResponse.RAW_TYPE_ADAPTER, Command.SET_DEVICE)).observe().
        awaitOrNull {
            PassportLog.error(logTag, "setDeviceInfo error, ${it.debugMsg}")
        }
        // A null response gives false whether the error lambda ran or the reply was simply null.
        return if (response != null){
            PassportLog.info(logTag, "setDeviceInfo success")
            true
        }else{
            false
        }
    }

}
