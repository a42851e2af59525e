/*
 * Sends one GET_NAVIGATION_APP_INFO request and turns the SDK's typed callback into a two-argument
 * lambda, so callers check for a null TabInfo instead of implementing IGetDataCallback. Decoding
 * happens in the parser passed to the SDK, which tags the tabs as SERVER.
 */
@file:JvmName("NavigationAppInfoLoader")

package com.ss.android.lark.maintab.data.passport

import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.basic.v1.navigation.GetNavigationAppInfoRequest
import com.bytedance.lark.pb.basic.v1.navigation.GetNavigationAppInfoResponse
import com.norriren.framework.callback.Entity.ErrorResult
import com.norriren.framework.callback.IGetDataCallback
import com.ss.android.lark.log.Log
import com.ss.android.lark.maintab.data.TabInfoConverter
import com.ss.android.lark.maintab.entity.NavDataSource
import com.ss.android.lark.maintab.entity.TabInfo
import com.ss.android.lark.sdk.SdkSender

/**
 * Asks the server for the signed-in user's navigation; [callback] gets the tabs, or null with the
 * error. It is told on the SDK's thread.
 */
fun getNavigationAppInfo(callback: (TabInfo?, ErrorResult?) -> Unit) {
    SdkSender.asynSendRequestNonWrap(
        Command.GET_NAVIGATION_APP_INFO,
        GetNavigationAppInfoRequest.Builder().from_local(false),
        object : IGetDataCallback<TabInfo> {
            override fun onSuccess(data: TabInfo) {
                callback(data, null)
            }

            // The error is logged here with its debug message, so callers such as updateFromServer
            // can ignore the error argument.
            override fun onError(err: ErrorResult) {
                Log.w("TabModule_NavigationLoader", "getNavigationAppInfo failed: ${err.debugMsg}")
                callback(null, err)
            }
        },
        { bytes -> TabInfoConverter.toTabInfo(GetNavigationAppInfoResponse.ADAPTER.decode(bytes), NavDataSource.SERVER) }
    )
}
