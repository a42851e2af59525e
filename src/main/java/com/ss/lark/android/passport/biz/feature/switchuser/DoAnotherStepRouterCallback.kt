/*
 * Router callback used when a user switch hands off to another step; it only logs the returned
 * code under the switch service's tag.
 */
package com.ss.lark.android.passport.biz.feature.switchuser

import com.ss.android.lark.passport.base.core.log.PassportLog
import com.ss.android.lark.passport.signinsdk_api.router.RouterResultCallback

object DoAnotherStepRouterCallback : RouterResultCallback {
    override fun onRouterResult(code: Int, data: Any?) {
        PassportLog.b(TaskedSwitchUserService.TAG, "do other step, code:$code")
    }
}
