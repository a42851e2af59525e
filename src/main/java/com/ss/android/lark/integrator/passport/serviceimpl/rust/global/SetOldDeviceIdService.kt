/*
 * Sends a map of old device ids to the Rust core with SET_OLD_DEVICE_ID and reports the outcome
 * through an IGetDataCallback. The callback is called at most once: onSuccess(true) for a non-null
 * reply, onError from the error lambda, or a built ErrorResult(-1) when the reply is null without
 * an error.
 */
package com.ss.android.lark.integrator.passport.serviceimpl.rust.global

import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.device.v1.SetOldDeviceIdRequest
import com.bytedance.lark.pb.device.v1.SetOldDeviceIdResponse
import com.bytedance.lark.rustclient.api.GlobalRustClient
import com.bytedance.lark.rustclient.api.RustRequest
import com.bytedance.lark.rustclient.api.awaitOrNull
import com.norriren.framework.callback.Entity.ErrorResult
import com.norriren.framework.callback.IGetDataCallback
import com.ss.android.lark.passport.base.core.log.PassportLog
import com.ss.android.lark.passport.infra.base.rust.RustBaseService
import com.ss.android.lark.passport.infra.base.rust.SetOldDeviceIdApi

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SetOldDeviceIdService @Inject constructor(private val globalRustClient: GlobalRustClient) : RustBaseService(), SetOldDeviceIdApi {
    override fun getLogTag(): String {
        return "SetOldDeviceIdCommandService"
    }

    override fun setOldDeviceId(oldDeviceIds: MutableMap<String, String>, callback: IGetDataCallback<Boolean>) {
        PassportLog.info(logTag, "setOldDeviceId enter, $oldDeviceIds")
        checkInit()
        val requestBuilder = SetOldDeviceIdRequest.Builder()
        // The map is passed as given, so an empty map is still sent.
        requestBuilder.oldDeviceIds(oldDeviceIds)
        // Set inside the error lambda so the null-response branch below does not send a second
        // onError for the same failure.
        var errorReported = false
        val response = globalRustClient.send(RustRequest(requestBuilder, SetOldDeviceIdResponse.RAW_TYPE_ADAPTER, Command.SET_OLD_DEVICE_ID)).
        observe().
        awaitOrNull {
            PassportLog.error(logTag, "setOldDeviceId error, ${it.debugMsg} ")
            errorReported = true
            callback.onError(it)
        }

        // For example, if the error lambda fires, response is null and errorReported is true, so
        // neither branch calls back again.
        if (response != null){
            PassportLog.info(logTag, "setOldDeviceId success")
            callback.onSuccess(true)
        }else if (!errorReported){
            callback.onError(ErrorResult(-1, "result is null"))
        }
    }

}
