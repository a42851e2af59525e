/*
 * Sends a device notification setting for the user to the Rust client and reports the result
 * through a callback. putDeviceNotifySetting turns the integer settingType into a
 * SetDeviceNotifySettingRequest. Only the DeviceNotifySetting fields that belong to that type are
 * copied from NotifySettings. An unknown type is logged and dropped. Otherwise the request goes
 * out as Command.SET_DEVICE_NOTIFY_SETTING through RustObservables, and the success and error
 * consumers turn the outcome into callback calls. The class is bound at @UserScope, so each user
 * component gets its own instance with its own RustClient.
 */
package com.ss.android.lark.integrator.passport.serviceimpl.rust.user

import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.basic.v1.DeviceNotifySetting
import com.bytedance.lark.pb.device.v1.SetDeviceNotifySettingRequest
import com.bytedance.lark.pb.device.v1.SetDeviceNotifySettingResponse
import com.bytedance.lark.rustclient.api.RustClient
import com.bytedance.lark.rustclient.api.RustObservables
import com.bytedance.lark.rustclient.api.RustRequest
import com.bytedance.lark.rustclient.api.RustRequestType
import com.bytedance.lark.rustclient.api.RustResponse
import com.norriren.framework.callback.Entity.ErrorResult
import com.norriren.framework.callback.IGetDataCallback
import com.ss.android.lark.passport.base.core.log.PassportLog
import com.ss.android.lark.passport.infra.base.service.BaseCommandService
import com.ss.android.lark.passport.infra.base.service.DeviceNotifySettingService
import com.ss.android.lark.passport.signinsdk_api.entity.NotifySettings
import com.ss.android.lark.passportc.dwarf.UserScope
import io.reactivex.functions.Consumer
import javax.inject.Inject

@UserScope
class SetDeviceNotifySettingsCommand @Inject constructor(
    private val rustClient: RustClient
) : BaseCommandService(), DeviceNotifySettingService {

    /**
     * Used as the tag for every log line this class writes.
     */
    override fun getLogTag(): String {
        return "SetDeviceNotifySettingsCommandService"
    }

    override fun putDeviceNotifySetting(
        settings: NotifySettings,
        settingType: Int,
        callback: IGetDataCallback<String>?
    ) {
        PassportLog.info(getLogTag(), "putDeviceNotifySetting enter, $settings")
        // Called before any request is built, so the base service's setup comes before the Rust
        // call.
        ensureInitialized()
        val deviceNotifySetting: DeviceNotifySetting?
        val findByValue = SetDeviceNotifySettingRequest.Type.fromValue(settingType)
        // Only the fields that belong to the requested setting type are filled in
        deviceNotifySetting = when {
            // Example: if settingType equals ALL's value, both stillNotifyAt and
            // disableMobileNotify are copied, while stillNotifySpecialFocus stays unset even when
            // the caller set it.
            settingType == SetDeviceNotifySettingRequest.Type.ALL.getValue() -> {
                DeviceNotifySetting.Builder()
                    .stillNotifyAt(settings.isStillNotifyAt)
                    .disableMobileNotify(settings.isDisableMobileNotify)
                    .build()
            }
            // Only stillNotifyAt is set; disableMobileNotify is left out of the message rather
            // than sent as false.
            settingType == SetDeviceNotifySettingRequest.Type.STILL_NOTIFY_AT.getValue() -> {
                DeviceNotifySetting.Builder()
                    .stillNotifyAt(settings.isStillNotifyAt)
                    .build()
            }
            settingType == SetDeviceNotifySettingRequest.Type.DISABLE_MOBILE_NOTIFY.getValue() -> {
                DeviceNotifySetting.Builder()
                    .disableMobileNotify(settings.isDisableMobileNotify)
                    .build()
            }
            // This type maps to the stillNotifySpecialFocus field of NotifySettings.
            settingType == SetDeviceNotifySettingRequest.Type.STILL_NOTIFY_SPECIAL_NOTICE
                .getValue() -> {
                DeviceNotifySetting.Builder()
                    .stillNotifySpecialFocus(settings.isStillNotifySpecialFocus)
                    .build()
            }
            else -> {
                // Any settingType that matches none of the four values ends up here.
                null
            }
        }
        // On a null setting the method returns before any request is sent, and neither onSuccess
        // nor onError is called on the callback.
        deviceNotifySetting ?: kotlin.run {
            PassportLog.error(getLogTag(), "deviceNotifySetting is null")
            return
        }
        val setDeviceNotifySetting = SetDeviceNotifySettingRequest.Builder()
            .type(findByValue).setting(deviceNotifySetting)
        // The request builder itself is passed to RustRequest, together with the raw response
        // adapter and the command id.
        RustObservables.wrap(
            rustClient.sendRequest(
                RustRequest(
                    setDeviceNotifySetting,
                    SetDeviceNotifySettingResponse.RAW_TYPE_ADAPTER,
                    Command.SET_DEVICE_NOTIFY_SETTING
                )
            ).asObservable()
        ).subscribe(
            object : Consumer<RustResponse<RustRequestType?, SetDeviceNotifySettingResponse?>> {
                override fun accept(rustResponse: RustResponse<RustRequestType?, SetDeviceNotifySettingResponse?>) {
                    PassportLog.info(getLogTag(), "putDeviceNotifySetting success")
                    // The response content is not read; success is always reported as an empty
                    // string.
                    callback?.onSuccess("")
                }
            }, object : Consumer<Throwable> {
                override fun accept(e: Throwable) {
                    PassportLog.error(getLogTag(), "putDeviceNotifySetting error, " + e.message)
                    // ErrorResult throwables reach the callback unchanged; any other throwable is
                    // wrapped in a new ErrorResult with code -1 and the throwable's message.
                    if (e is ErrorResult) {
                        callback?.onError(e)
                    } else {
                        callback?.onError(ErrorResult(-1, e.message))
                    }
                }
            }
        )
    }

}
