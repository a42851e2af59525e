/*
 * Registered by SCClipboardManager as a user switch listener; after each successful switch it
 * forces a primary-clip-changed report so clipboard readers refresh for the new account.
 */
package com.obralix.lark.emm.impl.clipboard

import com.ss.android.lark.passport.signinsdk_api.feature.listener.user_switch.SwitchUserResult
import com.ss.android.lark.passport.signinsdk_api.feature.listener.user_switch.UserSwitchListener

internal object AnimationEndListener : UserSwitchListener {

    override fun onUserSwitchSuccess(it: SwitchUserResult) {
        // 适配用户上下切账号，触发剪切板刷新
        SCClipboardManager.forceReportClipChanged()
    }

}
