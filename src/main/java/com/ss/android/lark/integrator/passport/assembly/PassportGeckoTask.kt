/*
 * Launch task that refreshes Dybrid offline resources, but only while a user is logged in. The
 * login state is queried afresh in the priority, enablement and execute overrides.
 */
package com.ss.android.lark.integrator.passport.assembly

import android.content.Context
import com.norriren.component.dybrid.dybridoffline.DybridOfflineHelper
import com.norriren.framework.launch.task.AsyncLaunchTask
import com.ss.android.lark.passport_api.IPassportApi
import com.ss.android.lark.utils.ApiUtils

class PassportGeckoTask : AsyncLaunchTask<Any>() {

    override fun getPriority(): Int {
        // When logged out, the priority falls to a fixed 1 instead of the default from the base
        // class.
        return if (ApiUtils.getApi(IPassportApi::class.java).isLogin) {
            super.getPriority()
        } else 1
    }

    override fun isEnabled(): Boolean {
        return ApiUtils.getApi(IPassportApi::class.java).isLogin
    }

    override fun execute(context: Context?) {
        if (ApiUtils.getApi(IPassportApi::class.java).isLogin) {
            DybridOfflineHelper.updateResources(context)
        }
    }
}
