/*
 * Sends the device's id and locale to the Rust client as Command.SET_DEVICE_SETTING and returns
 * the locale the response carries. putDeviceSetting logs its inputs, calls ensureInitialized,
 * builds a SetDeviceSettingRequest, and subscribes to the wrapped Rust observable. The success
 * consumer copies the response's locale_identifier into a new DeviceSetting for the callback. The
 * error consumer passes ErrorResult through as it is and wraps any other throwable. @UserScope
 * gives each user component its own instance and RustClient.
 */
package com.ss.android.lark.integrator.passport.serviceimpl.rust.user

import android.text.TextUtils
import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.device.v1.SetDeviceSettingRequest
import com.bytedance.lark.pb.device.v1.SetDeviceSettingResponse
import com.bytedance.lark.rustclient.api.RustClient
import com.bytedance.lark.rustclient.api.RustObservables
import com.bytedance.lark.rustclient.api.RustRequest
import com.norriren.framework.callback.Entity.ErrorResult
import com.norriren.framework.callback.IGetDataCallback
import com.ss.android.lark.passport.base.core.log.PassportLog
import com.ss.android.lark.passport.infra.base.service.BaseCommandService
import com.ss.android.lark.passport.infra.base.service.DeviceSettingsService
import com.ss.android.lark.passport.signinsdk_api.entity.DeviceSetting
import com.ss.android.lark.passportc.dwarf.UserScope
import io.reactivex.functions.Consumer
import javax.inject.Inject

@UserScope
class SetDeviceSettingCommand @Inject constructor(private val rustClient: RustClient) :
    BaseCommandService(), DeviceSettingsService {

    override fun getLogTag(): String {
        return "SetDeviceSettingsCommandService"
    }

    override fun putDeviceSetting(
        deviceId: String?,
        localeIdentifier: String?,
        callback: IGetDataCallback<DeviceSetting>?
    ) {
        PassportLog.info(getLogTag(), "putDeviceSetting enter, deviceId is $deviceId, localeIdentifier is $localeIdentifier")
        // Must run before the request is sent, so the base service's setup comes first.
        ensureInitialized()

        val request = SetDeviceSettingRequest.Builder()
        // deviceId is set even when it is null.
        request.deviceId(deviceId)
        // TextUtils.isEmpty is true for both null and "", so in those cases the locale field is
        // left out of the request instead of being sent empty.
        if (!TextUtils.isEmpty(localeIdentifier)) {
            request.localeIdentifier(localeIdentifier)
        }

        RustObservables.wrap(
            rustClient.sendRequest(
                RustRequest(
                    request, SetDeviceSettingResponse.ADAPTER, Command.SET_DEVICE_SETTING
                )
            ).asObservable()
        )
            .subscribe(
                Consumer {
                    PassportLog.info(getLogTag(), "putDeviceSetting success")
                    val deviceSetting = DeviceSetting()
                    // Only the locale identifier is copied into the returned DeviceSetting; the
                    // deviceId is not.
                    deviceSetting.setLocaleIdentifier(it.data()!!.locale_identifier)
                    callback?.onSuccess(deviceSetting)
                },
                Consumer<Throwable> { throwable ->
                    PassportLog.error(getLogTag(), "putDeviceSetting error, ${throwable.message}")
                    // Other throwables are wrapped in an ErrorResult with code -1 and the
                    // throwable's message, so the callback always receives an ErrorResult.
                    if (throwable is ErrorResult) {
                        callback?.onError(throwable)
                    } else {
                        callback?.onError(ErrorResult(-1, throwable.message))
                    }
                }
            )
    }
}
