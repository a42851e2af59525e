/*
 * Acts as the lookup point for the notification module's dependency and its two APIs, fetching
 * each one again from the application context on every call. The settings API is limited to the
 * main process, while the controller API has no process check.
 */
package com.ss.android.lark.notification

import android.content.Context
import com.norriren.framework.utils.DevEnvUtil
import com.norriren.framework.utils.ProcessUtils
import com.ss.android.lark.log.Log
import com.ss.android.lark.notification.api.INotificationControllerApi
import com.ss.android.lark.notification.api.NotificationSettingApi
import com.ss.android.lark.notification.dependency.NotificationDependency
import com.ss.android.lark.passportc.dwarf.DependencyLocator
import com.ss.android.lark.utils.ApiUtils
import com.ss.android.lark.utils.LarkContext

object NotificationModule {

    @JvmStatic
    fun getNotificationDependency(): NotificationDependency {
        return DependencyLocator.locate(LarkContext.getApplication(),
            NotificationDependency::class.java)
    }

    @JvmStatic
    fun getNotificationSettingApi(): NotificationSettingApi {
        // Outside the main process the misuse is logged, and develop packages then throw. Other
        // builds fall through to the lookup below and still return the API.
        if(!ProcessUtils.isMainProcess(LarkContext.getApplication() as Context)){
            val errorMsg = "getNotificationSettingApi ONLY support MAIN process"
            Log.e("NotificationModule", errorMsg)
            if(DevEnvUtil.isDevelopPackage(LarkContext.getApplication())){
                throw RuntimeException(errorMsg)
            }
        }

        return DependencyLocator.locate(LarkContext.getApplication(),
            NotificationSettingApi::class.java)
    }

    @JvmStatic
    fun getNotificationControllerApi(): INotificationControllerApi {
        return ApiUtils.getApi(INotificationControllerApi::class.java)
    }
}
