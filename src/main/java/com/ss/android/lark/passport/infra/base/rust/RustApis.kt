package com.ss.android.lark.passport.infra.base.rust

import com.norriren.framework.callback.IGetDataCallback
import com.ss.android.lark.passport.signinsdk_api.base.network.Request2
import com.ss.android.lark.passport.signinsdk_api.base.network.RequestCallback

/** Tells the SDK the device's id and install id; true when it took them (waits for the answer). */
interface SetDeviceApi {
    fun setDeviceInfo(deviceId: String?, installId: String?): Boolean
}

/** Hands the SDK the device ids the device had before, by unit. */
interface SetOldDeviceIdApi {
    fun setOldDeviceId(oldDeviceIds: MutableMap<String, String>, callback: IGetDataCallback<Boolean>)
}

/** Sends one passport HTTP request through the SDK. */
interface SendHttpApi {
    fun sendHttp(iRequest: Request2, callback: RequestCallback?)
}
